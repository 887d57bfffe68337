/*
 * Checks DirectoryTool and FileTool on a temporary folder. Create makes a directory and returns
 * false if it already exists, and Validate is true only for an existing directory. ReName and
 * ReNameFile rename in place within the same parent folder. Clear empties a directory, and Remove
 * deletes an emptied one.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** DirectoryTool and FileTool */
public class DirectoryToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createAndValidateADirectory() throws Exception {
		File _directory = new File(folder.getRoot(), "新目录");
		assertTrue(DirectoryTool.Create(_directory.getPath()));
		assertFalse(DirectoryTool.Create(_directory.getPath()));
		assertTrue(DirectoryTool.Validate(_directory.getPath()));
		assertFalse(DirectoryTool.Validate(folder.newFile("file.txt").getPath()));
		assertFalse(DirectoryTool.Validate(" "));
	}

	@Test
	public void reNameKeepsTheParentFolder() throws Exception {
		File _directory = folder.newFolder("old");
		// The new name is a bare name, so the directory stays in the temporary folder and is the
		// only entry there.
		assertTrue(DirectoryTool.ReName(_directory.getPath(), "new"));
		assertArrayEquals(new String[] {"new"}, folder.getRoot().list());
	}

	@Test
	public void clearEmptiesTheFolderAndRemoveDeletesAnEmptyOne() throws Exception {
		File _directory = folder.newFolder("full");
		new File(_directory, "a.txt").createNewFile();
		new File(_directory, "sub").mkdir();
		new File(_directory, "sub/b.txt").createNewFile();
		// Clear deletes nested files and subfolders but keeps the directory itself.
		assertTrue(DirectoryTool.Clear(_directory.getPath()));
		assertTrue(_directory.isDirectory());
		assertEquals(0, _directory.list().length);
		assertTrue(DirectoryTool.Remove(_directory.getPath()));
		assertFalse(_directory.exists());
		// A second Remove on a path that no longer exists returns false.
		assertFalse(DirectoryTool.Remove(_directory.getPath()));
	}

	@Test
	public void clearKeepsAnEmptyFolderAndRemovesEmptySubfolders() throws Exception {
		File _directory = folder.newFolder("outer");
		assertTrue(DirectoryTool.Clear(_directory.getPath()));
		assertTrue(_directory.isDirectory());
		new File(_directory, "sub/inner").mkdirs();
		// Subfolders that hold only empty folders are removed too.
		assertTrue(DirectoryTool.Clear(_directory.getPath()));
		assertEquals(0, _directory.list().length);
	}

	@Test
	public void reNameFileKeepsFolderAndExtension() throws Exception {
		File _file = folder.newFile("report.txt");
		// The extension .txt is carried over to the new name, so report.txt becomes 报表.txt; the
		// old path is then gone, so the next call returns false.
		assertTrue(FileTool.ReNameFile(_file.getPath(), "报表"));
		assertTrue(new File(folder.getRoot(), "报表.txt").isFile());
		assertFalse(FileTool.ReNameFile(_file.getPath(), "again"));
		// A file with no extension is renamed without one being added.
		assertTrue(FileTool.ReNameFile(folder.newFile("README").getPath(), "说明"));
		assertTrue(new File(folder.getRoot(), "说明").isFile());
	}

	@Test
	public void reNameFileTakesABareNameInTheWorkingFolder() throws Exception {
		// A path with no parent folder resolves against the working folder, so both files are
		// deleted in finally to leave that folder as it was found.
		File _file = new File("rename-test.txt"), _renamed = new File("renamed-test.txt");
		try {
			assertTrue(_file.createNewFile());
			assertTrue(FileTool.ReNameFile(_file.getPath(), "renamed-test"));
			assertTrue(_renamed.isFile());
		} finally {
			_file.delete();
			_renamed.delete();
		}
	}
}
