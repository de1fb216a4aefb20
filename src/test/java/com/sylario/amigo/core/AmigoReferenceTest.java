/*
 * Checks AmigoReference: parsing and writing its bracketed text form, reading key=value
 * properties, equality by UUID with a fallback to the url, and that Java serialization keeps the
 * text form.
 */
package com.sylario.amigo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.NoSuchElementException;

import org.junit.Test;

public class AmigoReferenceTest {

    @Test
    public void readsAndWritesTheTextForm() {
        AmigoReference ref = new AmigoReference("[soap;http://host/calc;996fa;k1=v1]");
        assertEquals("soap", ref.getBindingFactory());
        assertEquals("http://host/calc", ref.getUrl());
        assertEquals("v1", ref.getProperty("k1"));
        // Writing the reference back gives exactly the text it was parsed from.
        assertEquals("[soap;http://host/calc;996fa;k1=v1]", ref.toString());

        // An empty UUID is stored as null.
        ref.setUUID("");
        assertNull(ref.getUUID());
        // A null UUID survives a round trip through the text form.
        assertNull(new AmigoReference(ref.toString()).getUUID());
    }

    @Test(expected = NoSuchElementException.class)
    public void needsThreeFields() {
        // Only two fields are given, and parsing fails with NoSuchElementException.
        new AmigoReference("[soap;http://host/calc]");
    }

    @Test
    public void equalByUuidElseByUrl() {
        // Same UUID but different factory and url: the two are still equal.
        AmigoReference a = new AmigoReference("soap", "http://a", "id1");
        AmigoReference b = new AmigoReference("rmi", "http://b", "id1");
        assertEquals(a, b);
        // Equal references must give equal hash codes, so the hash follows the UUID too.
        assertEquals(a.hashCode(), b.hashCode());
        assertFalse(a.equals(new AmigoReference("soap", "http://a", "id2")));

        // Without UUIDs, equality falls back to the url and ignores the factory.
        AmigoReference c = new AmigoReference("soap", "http://c");
        assertEquals(c, new AmigoReference("rmi", "http://c"));
        assertEquals(c.hashCode(), new AmigoReference("rmi", "http://c").hashCode());
        assertFalse(c.equals(new AmigoReference("soap", "http://d")));

        // The url matches a's, but one side has a UUID and the other has none, so they are unequal
        // in both directions.
        AmigoReference noUuid = new AmigoReference("soap", "http://a");
        assertFalse(noUuid.equals(a));
        assertFalse(a.equals(noUuid));
    }

    @Test
    public void survivesSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Serializes and reads back in memory; the text form is then compared.
        new ObjectOutputStream(bytes).writeObject(new AmigoReference("[soap;http://host/calc;996fa;k1=v1]"));
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("[soap;http://host/calc;996fa;k1=v1]", read.toString());
    }
}
