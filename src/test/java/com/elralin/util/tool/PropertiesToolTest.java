/*
 * Reads a properties resource by absolute classpath path; a blank name gives an empty Properties
 * rather than null or an exception.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

public class PropertiesToolTest {

	@Test
	public void readerLoadsAClasspathResource() throws Exception {
		Properties _properties = PropertiesTool.Reader("/configure/test.properties");
		assertEquals("elralin", _properties.getProperty("app.name"));
		assertEquals("1.0", _properties.getProperty("app.version"));
		assertTrue(PropertiesTool.Reader(" ").isEmpty());
	}
}
