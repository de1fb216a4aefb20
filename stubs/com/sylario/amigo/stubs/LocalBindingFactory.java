/*
 * Stand-in for a binding bundle (SOAP, XML-RPC, RMI): none ships with the core. Its url is the
 * name of a local class whose public static methods play the remote service, and its
 * subscription managers keep their subscriptions in memory.
 */
package com.sylario.amigo.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import com.sylario.amigo.core.AmigoException;
import com.sylario.amigo.core.BindingFactory;
import com.sylario.amigo.core.EventSender;
import com.sylario.amigo.core.EventSink;
import com.sylario.amigo.core.GenericStub;
import com.sylario.amigo.core.NotificationData;
import com.sylario.amigo.core.SubscriptionManager;

public class LocalBindingFactory implements BindingFactory {

    public GenericStub getGenericStub(final String url, Properties props) {
        return new GenericStub() {
            public Object invoke(String method, String[] signature, Object[] args) throws AmigoException {
                try {
                    Class[] types = new Class[signature.length];
                    for (int i = 0; i < signature.length; i++) {
                        types[i] = Class.forName(signature[i]);
                    }
                    return Class.forName(url).getMethod(method, types).invoke(null, args);
                } catch (Exception e) {
                    throw new AmigoException(e);
                }
            }

            public Object invoke(String method, String[] signature, Object[] args, String returnType) throws AmigoException {
                return invoke(method, signature, args);
            }
        };
    }

    public Object getSpecificStub(final String url, Class theClass, Properties props) throws AmigoException {
        return Proxy.newProxyInstance(theClass.getClassLoader(), new Class[] {theClass}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                return Class.forName(url).getMethod(method.getName(), method.getParameterTypes()).invoke(null, args);
            }
        });
    }

    /**
     * Each call gives a new manager; AmigoImportedService keeps one per service.
     */
    public SubscriptionManager getSubscriptionManager(String url) {
        return new LocalSubscriptionManager();
    }

    /**
     * Keeps each sink's event category and the time its subscription expires.
     */
    public static class LocalSubscriptionManager implements SubscriptionManager, EventSender {

        private Hashtable categories = new Hashtable();

        private Hashtable expiries = new Hashtable();

        public synchronized void subscribe(EventSink recipient, String eventCategory, int delay) {
            categories.put(recipient, eventCategory);
            expiries.put(recipient, new Long(System.currentTimeMillis() + delay * 1000L));
        }

        public synchronized void renew(EventSink recipient, String eventCategory, int delay) {
            subscribe(recipient, eventCategory, delay);
        }

        public synchronized void unsubscribe(EventSink recipient) {
            String eventCategory = (String) categories.remove(recipient);
            expiries.remove(recipient);
            if (eventCategory != null) {
                recipient.subscriptionEnded(eventCategory);
            }
        }

        public synchronized void notify(String serviceName, NotificationData data) {
            long now = System.currentTimeMillis();
            for (Enumeration e = categories.keys(); e.hasMoreElements();) {
                EventSink sink = (EventSink) e.nextElement();
                if (serviceName.equals(categories.get(sink)) && ((Long) expiries.get(sink)).longValue() > now) {
                    sink.notify(serviceName, data);
                }
            }
        }
    }
}
