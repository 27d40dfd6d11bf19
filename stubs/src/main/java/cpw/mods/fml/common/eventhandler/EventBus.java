// Stand-in for Forge 1.7.10's EventBus: register finds an object's @SubscribeEvent methods, post calls those taking the event's class.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private final List<Object[]> listeners = new ArrayList<Object[]>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Object[]{target, method});
            }
        }
    }

    public void post(Object event) {
        for (Object[] listener : listeners) {
            Method method = (Method) listener[1];
            // Only the event's exact class matches, whereas Forge's bus also calls listeners
            // registered for the event's superclasses.
            if (method.getParameterTypes()[0] == event.getClass()) {
                try {
                    method.invoke(listener[0], event);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
