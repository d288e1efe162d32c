package com.jalrelor.shuidi.model;

/**
 * The collect group that pond/update_group made.
 */
public class GroupEntity extends CollectEntity {
}
