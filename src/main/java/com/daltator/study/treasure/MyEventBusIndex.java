/*
 * A precomputed subscriber table for greenrobot EventBus. A static block fills a map from each
 * subscriber class to the info for its onEventBus method, and getSubscriberInfo answers EventBus
 * lookups from that map, so EventBus does not have to scan those classes by reflection. Every
 * entry delivers on the main thread. The PadStudyFragment and PadMainActivity entries are sticky
 * with priority 0.
 */
package com.daltator.study.treasure;

import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.home.fragment.PadHomeFragment;
import com.daltator.study.treasure.module.home.fragment.PadStudyFragment;
import com.daltator.study.treasure.widget.padDialog.PersonalDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
  /**
   * Filled once while the class initialises and only read afterwards; keys are exact subscriber
   * classes.
   */
  private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

  static {
    SUBSCRIBER_INDEX = new HashMap<>();

    // The true flag tells EventBus to also check the subscriber's superclasses for subscriber
    // methods.
    putIndex(new SimpleSubscriberInfo(PadHomeFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", MessageEvent.class, ThreadMode.MAIN),
    }));

    // The extra arguments are priority 0 and sticky true, so this subscriber also receives the
    // last sticky MessageEvent that was posted before it registered.
    putIndex(new SimpleSubscriberInfo(PadStudyFragment.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(PadMainActivity.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", MessageEvent.class, ThreadMode.MAIN, 0, true),
    }));

    putIndex(new SimpleSubscriberInfo(PersonalDialog.Builder.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", MessageEvent.class, ThreadMode.MAIN),
    }));

    putIndex(new SimpleSubscriberInfo(EventBusManager.class, true, new SubscriberMethodInfo[] {
        new SubscriberMethodInfo("onEventBus", EventBusManager.class, ThreadMode.MAIN),
    }));

  }

  private static void putIndex(SubscriberInfo info) {
    SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
  }

  /**
   * Returns null for any class not put in the static block, for example a subclass of
   * PadHomeFragment, because lookup is by exact class.
   */
  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
