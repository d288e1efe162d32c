/*
 * Callback contract: onSucc receives the parsed model, onFail an ApiException.
 */
package com.jalrelor.shuidi.api.callback;

import com.jalrelor.shuidi.api.exception.ApiException;

public interface ResultInterface<T> {

    void onSucc(T model);

    void onFail(ApiException ex);
}
