/*
 * Declares no fields or methods of its own.
 */
package com.jalrelor.shuidi.model.entity;

public class ActiveChlidEntity {
}
