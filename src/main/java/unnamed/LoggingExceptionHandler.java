/*
 * Guava EventBus handler that logs any exception thrown by a subscriber at SEVERE level. The log
 * entry names the subscriber method, its parameter type, the subscriber and the event. The handler
 * keeps no state and is shared through INSTANCE.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggingExceptionHandler implements SubscriberExceptionHandler {

    public static final LoggingExceptionHandler INSTANCE = new LoggingExceptionHandler();

    @Override // com.google.common.eventbus.SubscriberExceptionHandler
    public void handleException(Throwable exception, SubscriberExceptionContext context) {
        // The logger is named after EventBus plus the bus identifier, so each bus logs under its
        // own name. The message is built only when SEVERE logging is enabled.
        Logger logger = Logger.getLogger(EventBus.class.getName() + "." + context.getEventBus().identifier());
        if (logger.isLoggable(Level.SEVERE)) {
            Method subscriberMethod = context.getSubscriberMethod();
            StringBuilder message = new StringBuilder("Exception thrown by subscriber method ");
            String methodName = subscriberMethod.getName();
            // Guava subscriber methods take exactly one parameter, so index 0 is the event type.
            String paramName = subscriberMethod.getParameterTypes()[0].getName();
            Object subscriber = context.getSubscriber();
            message.append(methodName).append('(').append(paramName).append(')').append(" on subscriber ").append(subscriber).append(" when dispatching event: ").append(context.getEvent());
            logger.log(Level.SEVERE, message.toString(), exception);
        }
    }
}
