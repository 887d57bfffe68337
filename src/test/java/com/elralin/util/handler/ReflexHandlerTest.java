/*
 * Checks that ReflexHandler sets and reads a bean property by field name through the typed getter
 * and setter, and that an unknown field name neither throws on set nor returns anything but null
 * on get.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elralin.util.bean.Tree;

import org.junit.Test;

public class ReflexHandlerTest {

	@Test
	public void getAndSetGoThroughTheBeansGetterAndSetter() {
		Tree _tree = new Tree();
		ReflexHandler.set(_tree, "text", "节点", String.class);
		ReflexHandler.set(_tree, "isLeaf", true, Boolean.class);
		assertEquals("节点", _tree.getText());
		assertEquals(true, ReflexHandler.get(_tree, "isLeaf", Boolean.class));
	}

	@Test
	public void anUnknownFieldGivesNull() {
		Tree _tree = new Tree();
		ReflexHandler.set(_tree, "missing", "x", String.class);
		assertNull(ReflexHandler.get(_tree, "missing", String.class));
	}
}
