package com.master.jyygapp;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as each test starts it: MainApplication installs the default EventBus once per process,
 * and every test here starts the app anew in one process, so the last test's bus goes first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            // EventBus.getDefault() builds a new bus whenever this static field is null, so
            // clearing it drops the last test's subscribers.
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The reset must come first, because super.onCreate installs the default bus.
        super.onCreate();
    }
}
