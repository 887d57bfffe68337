/*
 * Checks that RecursiveHandler.GetChildrenToSynchronous turns flat rows of id, parentId, name and
 * isLeaf into nested Tree nodes below a given node, and that its one-argument form returns a
 * tree's own children. Ids are matched across Long, Integer and String, so 1L, 1 and "1" must
 * count as the same id. Leaf rows come out with state open and non-leaf rows with state closed.
 * The row name becomes the node text.
 */
package com.elralin.util.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elralin.util.bean.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RecursiveHandlerTest {

	/**
	 * Builds one row in the shape the handler reads; the values are typed as Object so the tests
	 * can mix id types.
	 */
	private static Map<String, Object> row(Object id, Object parentId, String name, Object isLeaf) {
		Map<String, Object> _row = new HashMap<String, Object>();
		_row.put("id", id);
		_row.put("parentId", parentId);
		_row.put("name", name);
		_row.put("isLeaf", isLeaf);
		return _row;
	}

	/** 0 ─ 1 ─ 3 ─ 4, and 0 ─ 2; ids and parent ids of mixed types */
	private static List<Map<String, Object>> rows() {
		return Arrays.asList(row(1L, 0L, "a", false), row(2, "0", "b", true), row("3", 1, "c", false), row(4L, "3", "d", true));
	}

	private static Tree node(String id) {
		Tree _tree = new Tree();
		_tree.setId(id);
		return _tree;
	}

	@Test
	public void rowsUnderARootBuildTheNestedTree() {
		// With root id 0, rows a (parent 0L) and b (parent "0") become its two children in row
		// order; c hangs under a, and d hangs under c.
		List<Tree> _roots = RecursiveHandler.GetChildrenToSynchronous(node("0"), rows());
		assertEquals(2, _roots.size());
		Tree _a = _roots.get(0), _b = _roots.get(1);
		assertEquals("a", _a.getText());
		assertEquals("closed", _a.getState());
		assertEquals(false, _a.getIsLeaf());
		assertEquals("b", _b.getText());
		assertEquals("open", _b.getState());
		assertTrue(_b.getChildren().isEmpty());
		Tree _c = _a.getChildren().get(0);
		assertEquals("3", _c.getId());
		assertEquals("closed", _c.getState());
		assertEquals("d", _c.getChildren().get(0).getText());
		assertEquals("open", _c.getChildren().get(0).getState());
	}

	@Test
	public void aMiddleNodeGivesItsSubtreeAndNoRowsGiveNothing() {
		// Starting from node 1 returns only c, with d below it, so the start node need not be the
		// top of the rows.
		List<Tree> _subtree = RecursiveHandler.GetChildrenToSynchronous(node("1"), rows());
		assertEquals(1, _subtree.size());
		assertEquals("c", _subtree.get(0).getText());
		assertEquals("4", _subtree.get(0).getChildren().get(0).getId());
		assertTrue(RecursiveHandler.GetChildrenToSynchronous(node("0"), new ArrayList<Map<String, Object>>()).isEmpty());
	}

	@Test
	public void oneArgumentFormReturnsTheTreesOwnChildrenAtEachLevel() {
		Tree _root = node("0"), _child = node("1"), _grandchild = node("2");
		_child.setChildren(new ArrayList<Tree>(Collections.singletonList(_grandchild)));
		_root.setChildren(new ArrayList<Tree>(Collections.singletonList(_child)));
		List<Tree> _children = RecursiveHandler.GetChildrenToSynchronous(_root);
		assertEquals(1, _children.size());
		// assertSame shows that the one-argument form returns the existing child nodes, not copies
		// of them.
		assertSame(_child, _children.get(0));
		assertSame(_grandchild, _children.get(0).getChildren().get(0));
		assertTrue(RecursiveHandler.GetChildrenToSynchronous(_grandchild).isEmpty());
	}
}
