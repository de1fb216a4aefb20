package com.sylario.amigo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class AmigoImportedServiceTest {

    @Before
    public void emptyTheCache() {
        AmigoImportedService.clear();
    }

    @Test
    public void reusesTheCachedServiceOfAUuid() {
        AmigoImportedService first = AmigoImportedService.createImportedService(new AmigoReference("[soap;http://a;id1;k1=v1]"));
        AmigoService second = AmigoImportedService.createService(new AmigoReference("[soap;http://a;id1;k2=v2]"));
        assertSame(first, second);
        assertEquals("v1", second.getProperties().getProperty("k1"));
        assertEquals("v2", second.getProperties().getProperty("k2"));

        AmigoReference noUuid = new AmigoReference("[soap;http://a;null;]");
        assertNotSame(AmigoImportedService.createImportedService(noUuid), AmigoImportedService.createImportedService(noUuid));
        assertNotSame(AmigoImportedService.createService("soap", "http://a", new Properties()),
                AmigoImportedService.createService("soap", "http://a", new Properties()));

        AmigoImportedService.clear();
        assertNotSame(first, AmigoImportedService.createImportedService(new AmigoReference("[soap;http://a;id1;]")));
    }

    @Test
    public void cachesAtMostAHundred() {
        for (int i = 0; i < 100; i++) {
            AmigoImportedService.createImportedService(new AmigoReference("soap", "http://a", "id" + i));
        }
        AmigoReference extra = new AmigoReference("soap", "http://a", "id100");
        assertNotSame(AmigoImportedService.createImportedService(extra), AmigoImportedService.createImportedService(extra));
        AmigoReference cached = new AmigoReference("soap", "http://a", "id99");
        assertSame(AmigoImportedService.createImportedService(cached), AmigoImportedService.createImportedService(cached));
    }

    @Test
    public void secureWhenTheSecurityIdIsNotEmpty() {
        AmigoReference ref = new AmigoReference("soap", "http://a");
        AmigoImportedService service = AmigoImportedService.createImportedService(ref);
        assertFalse(service.isSecure());
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "");
        assertFalse(service.isSecure());
        ref.setProperty(AmigoConstants.SECURE_ID_METADATA, "key");
        assertTrue(service.isSecure());
    }
}
