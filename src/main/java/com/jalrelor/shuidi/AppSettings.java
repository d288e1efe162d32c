package com.jalrelor.shuidi;

import com.jalrelor.shuidi.model.AccountModel;
import com.jalrelor.shuidi.model.AppEntity;
import com.jalrelor.shuidi.util.language.LocalPrefs;

/**
 * Settings for the help and guide screens: the config URLs are the ones AccountModel keeps from the
 * app-init reply, and the guide flag is kept in LocalPrefs.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public AppEntity getConfig() {
        AppEntity config = new AppEntity();
        config.setHelpUrl(AccountModel.getInstance().getHelpUrl());
        config.setServiceUrl(AccountModel.getInstance().getServiceUrl());
        return config;
    }

    public void setGuideShown(boolean shown) {
        LocalPrefs.getInstance(AppContext.getContext()).putBoolean("guide_shown", shown);
    }
}
