/*
 * Keeps a static stack of open activities, so any code can reach the top one or finish activities
 * by class or all at once. getInstance must run before the other methods, because it is what
 * creates the stack they use. push adds to the top, remove drops a given activity, and the finish
 * methods close activities and drop them from the stack.
 */
package com.jalrelor.shuidi;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理Activity栈
 */
public final class ActivityStack {

  private static ActivityStack instance;

  private static Stack<Activity> activityStack;

  private ActivityStack() {}

  /**
   * The stack is created here lazily and only once, so push, remove or getTopActivity before the
   * first getInstance call throws a NullPointerException.
   */
  public static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }

    if (activityStack == null) {
      activityStack = new Stack<Activity>();
    }
    return instance;
  }

  // 将activity添加到堆栈
  public static void push(Activity activity) {
    activityStack.add(activity);
  }

  public static void remove(Activity activity) {
    if (activity != null && activityStack.contains(activity)) {
      activityStack.remove(activity);
    }
  }

  // 栈顶的activity，栈空时为null
  public static Activity getTopActivity() {
    return activityStack.isEmpty() ? null : activityStack.lastElement();
  }

  public static void finishActivity(Class<?> clazz) {
    // Only the first matching entry from the bottom of the stack is finished, and the break also
    // stops iteration right after the removal, which otherwise would fail on the changed stack.
    for (Activity activity : activityStack) {
      if (activity.getClass().equals(clazz)) {
        if (activity != null && activityStack.contains(activity)) {
          activityStack.remove(activity);
          activity.finish();
        }
        break;
      }
    }
  }

  public static void finishAllActivity() {
    // Iterating over a copied array keeps the loop unaffected by any change to the stack while
    // finishing; the clear then drops every entry.
    for (Activity activity : activityStack.toArray(new Activity[0])) {
      activity.finish();
    }
    activityStack.clear();
  }
}
