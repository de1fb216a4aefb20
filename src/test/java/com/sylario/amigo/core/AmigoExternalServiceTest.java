/*
 * Checks that AmigoExternalService, built from a reference or a bare URL, takes its properties
 * from the reference. Properties it adds stay on the service. Its security flag follows the
 * reference's security id, and exporting or asking for a generic stub fails with "not applicable".
 */
package com.sylario.amigo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AmigoExternalServiceTest {

    @Test
    public void standsForAServiceDeployedElsewhere() throws AmigoException {
        // The text form is "[factory;url;uuid;key=value]", so the service starts with k1=v1 from
        // the reference.
        AmigoReference ref = new AmigoReference("[soap;http://a;id1;k1=v1]");
        AmigoExternalService service = new AmigoExternalService(ref);
        assertEquals("v1", service.getProperties().getProperty("k1"));
        service.addProperty("k2", "v2");
        assertEquals("v2", service.getProperties().getProperty("k2"));
        // addProperty writes only to the service's own properties, so the reference never gains
        // k2.
        assertNull(ref.getProperty("k2"));
        // The test declares AmigoException, so unexport must return without throwing, unlike the
        // two calls below.
        service.unexport();
        try {
            service.exportMethods("soap", new String[] {"add"});
            fail();
        } catch (AmigoException e) {
            assertEquals("not applicable", e.getMessage());
        }
        try {
            service.getGenericStub();
            fail();
        } catch (AmigoException e) {
            assertEquals("not applicable", e.getMessage());
        }
    }

    @Test
    public void secureThroughTheReferencesSecurityId() {
        AmigoReference ref = new AmigoReference("soap", "http://a");
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "");
        AmigoExternalService service = new AmigoExternalService(ref);
        // An empty security id counts as not secure.
        assertFalse(service.isSecure());
        // The id is changed after the service was built, so isSecure must read the reference at
        // call time.
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "key");
        assertTrue(service.isSecure());
    }

    @Test
    public void keepsNonstringProperties() {
        AmigoService service = new AmigoExternalService("http://a");
        Integer value = new Integer(7);
        service.setNonstringProperty("count", value);
        assertSame(value, service.getNonstringProperty("count"));
        // A non-string value is kept apart and never shows up in the string Properties.
        assertNull(service.getProperties().get("count"));
        // A name that was never set gives null.
        assertNull(service.getNonstringProperty("other"));
    }
}
