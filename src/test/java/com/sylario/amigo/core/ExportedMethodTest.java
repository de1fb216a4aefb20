/*
 * Checks ExportedMethod's toString: the name, then each parameter (with its type when types are
 * given) followed by a comma, even after the last one.
 */
package com.sylario.amigo.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExportedMethodTest {

    @Test
    public void describesTheMethod() {
        assertEquals("add(int a,int b,)", new ExportedMethod("add", new String[] {"a", "b"}, new Class[] {int.class, int.class}).toString());
        assertEquals("add(a,b,)", new ExportedMethod("add", new String[] {"a", "b"}).toString());
        assertEquals("ping()", new ExportedMethod("ping", new String[0]).toString());
    }
}
