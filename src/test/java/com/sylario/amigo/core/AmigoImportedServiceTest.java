/*
 * Tests how AmigoImportedService turns references into services inside one embedded Felix, started
 * per class by ImportExample.start, which registers a binding factory under the name "local".
 * Services are cached by UUID, and each test empties the cache first. The generic stub, specific
 * stubs and subscription manager come from the factory the reference names. With java.lang.Integer
 * as the url, results match Integer's static parseInt and toHexString, while "soap" names no
 * registered factory.
 */
package com.sylario.amigo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.apache.felix.framework.Felix;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sylario.amigo.example.ImportExample;

public class AmigoImportedServiceTest {

    /**
     * Has the same signature as Integer.parseInt, so a specific stub for it can be called on the
     * Integer url.
     */
    public interface Parser {
        int parseInt(String s);
    }

    /**
     * Matches Integer.toHexString, so 42 should come back as "2a".
     */
    public interface Hexer {
        String toHexString(int i);
    }

    /**
     * Shared by all tests; started once in startFelix and stopped in stopFelix.
     */
    private static Felix felix;

    @BeforeClass
    public static void startFelix() throws Exception {
        felix = ImportExample.start();
    }

    @AfterClass
    public static void stopFelix() throws Exception {
        felix.stop();
        // A timeout of 0 waits with no limit, so the framework is fully down before anything else
        // uses target/felix.
        felix.waitForStop(0);
    }

    @Before
    public void emptyTheCache() {
        // The cache is static. Without this, entries from earlier tests would change the results;
        // cachesAtMostAHundred, for example, would not start from zero.
        AmigoImportedService.clear();
    }

    @Test
    public void reusesTheCachedServiceOfAUuid() {
        AmigoImportedService first = AmigoImportedService.createImportedService(new AmigoReference("[soap;http://a;id1;k1=v1]"));
        // Both references share the UUID id1, so the cached service comes back, and the new
        // reference's properties are added to it.
        AmigoService second = AmigoImportedService.createService(new AmigoReference("[soap;http://a;id1;k2=v2]"));
        assertSame(first, second);
        assertEquals("v1", second.getProperties().getProperty("k1"));
        assertEquals("v2", second.getProperties().getProperty("k2"));

        // This reference gives no usable UUID, so nothing is cached and each call builds a new
        // service.
        AmigoReference noUuid = new AmigoReference("[soap;http://a;null;]");
        assertNotSame(AmigoImportedService.createImportedService(noUuid), AmigoImportedService.createImportedService(noUuid));
        // Building from factory name, url and Properties gives no UUID, so these are never cached
        // either.
        assertNotSame(AmigoImportedService.createService("soap", "http://a", new Properties()),
                AmigoImportedService.createService("soap", "http://a", new Properties()));

        // After clear, the same UUID id1 gives a new service.
        AmigoImportedService.clear();
        assertNotSame(first, AmigoImportedService.createImportedService(new AmigoReference("[soap;http://a;id1;]")));
    }

    @Test
    public void cachesAtMostAHundred() {
        // Fills the cache with 100 entries, id0 to id99.
        for (int i = 0; i < 100; i++) {
            AmigoImportedService.createImportedService(new AmigoReference("soap", "http://a", "id" + i));
        }
        AmigoReference extra = new AmigoReference("soap", "http://a", "id100");
        // At 100 entries, id100 is not kept, so each call returns a new service.
        assertNotSame(AmigoImportedService.createImportedService(extra), AmigoImportedService.createImportedService(extra));
        AmigoReference cached = new AmigoReference("soap", "http://a", "id99");
        // id99, the last one added in the loop, is still served from the cache after the id100
        // calls.
        assertSame(AmigoImportedService.createImportedService(cached), AmigoImportedService.createImportedService(cached));
    }

    @Test
    public void secureWhenTheSecurityIdIsNotEmpty() {
        AmigoReference ref = new AmigoReference("soap", "http://a");
        AmigoImportedService service = AmigoImportedService.createImportedService(ref);
        // The reference has no security id at all, which counts as not secure.
        assertFalse(service.isSecure());
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "");
        assertFalse(service.isSecure());
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "key");
        // The property is set after creation, so isSecure reads the reference at call time.
        assertTrue(service.isSecure());
    }

    @Test
    public void callsThroughTheGenericStubOfTheNamedFactory() throws Exception {
        // "local" matches the bindingFactoryName property that ImportExample.start registered the
        // factory under.
        AmigoService service = AmigoImportedService.createService(new AmigoReference("[local;java.lang.Integer;null;]"));
        GenericStub stub = service.getGenericStub();
        // The signature lists parameter class names; the string "42" is parsed to Integer 42.
        assertEquals(new Integer(42), stub.invoke("parseInt", new String[] {"java.lang.String"}, new Object[] {"42"}));
        // The generic stub is made once and then reused.
        assertSame(stub, service.getGenericStub());
        // No factory is registered as "soap", so the generic stub is null rather than an
        // exception, unlike the subscription manager in the last test.
        assertNull(AmigoImportedService.createService(new AmigoReference("[soap;java.lang.Integer;null;]")).getGenericStub());
    }

    @Test
    public void keepsOneSpecificStubPerInterface() throws Exception {
        AmigoService service = AmigoImportedService.createService(new AmigoReference("[local;java.lang.Integer;null;]"));
        // Specific stubs are asked for by interface and cast to it.
        Parser parser = (Parser) service.getSpecificStub(Parser.class);
        assertEquals(42, parser.parseInt("42"));
        // The stub for an interface is kept, so the second request gives the same proxy.
        assertSame(parser, service.getSpecificStub(Parser.class));
        // A second interface gets its own stub on the same url.
        assertEquals("2a", ((Hexer) service.getSpecificStub(Hexer.class)).toHexString(42));
    }

    @Test
    public void subscribesThroughTheServicesOneManager() throws Exception {
        AmigoService service = AmigoImportedService.createService(new AmigoReference("[local;java.lang.Integer;null;]"));
        // The service keeps one manager, so a second request returns the same one.
        SubscriptionManager manager = service.getSubscriptionManager();
        assertSame(manager, service.getSubscriptionManager());
        // A one-element array lets the anonymous sink record what it receives, since a local
        // variable it captures must be final.
        final NotificationData[] received = new NotificationData[1];
        // The delay of 60 means the subscription outlives the test, so only the category decides
        // delivery.
        manager.subscribe(new EventSink() {
            public void notify(String name, NotificationData data) {
                received[0] = data;
            }

            public void subscriptionEnded(String subscriptionId) {
            }
        }, "alarm", 60);
        // The manager from the "local" factory is also an EventSender, so the test can fire events
        // itself.
        NotificationData data = new NotificationData();
        ((EventSender) manager).notify("other", data);
        // The sink subscribed to "alarm", so the notification for "other" must not reach it.
        assertNull(received[0]);
        ((EventSender) manager).notify("alarm", data);
        // The same NotificationData object is passed through unchanged.
        assertSame(data, received[0]);
    }

    @Test(expected = AmigoException.class)
    public void refusesToSubscribeWithoutAMatchingFactory() throws Exception {
        // Without a factory named "soap", asking for a subscription manager throws AmigoException.
        AmigoImportedService.createService(new AmigoReference("[soap;java.lang.Integer;null;]")).getSubscriptionManager();
    }
}
