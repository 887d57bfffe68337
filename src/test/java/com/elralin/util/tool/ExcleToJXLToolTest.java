/*
 * Checks ExcleToJXLTool against workbooks it writes into a per-test temporary folder, reading them
 * back with jxl. Parameters are plain maps built by cell and rows. createText writes one text
 * workbook that the create, modify and copy tests all start from, while the picture test builds
 * its own.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcleToJXLToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Turns alternating key, value arguments into a map, so cell("content", "20") gives
	 * {content=20}. Keys must be Strings, an odd count throws ArrayIndexOutOfBoundsException, and
	 * a repeated key keeps its last value. It also builds the top-level parameter maps.
	 */
	private static Map<String, Object> cell(Object... pairs) {
		Map<String, Object> _cell = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			_cell.put((String) pairs[i], pairs[i + 1]);
		}
		return _cell;
	}

	@SafeVarargs
	private static List<List<Map<String, Object>>> rows(List<Map<String, Object>>... rows) {
		return Arrays.asList(rows);
	}

	private File createText() throws Exception {
		File _file = new File(folder.getRoot(), "名单.xls");
		// One head row, two body rows and one footer row stack into rows 0 to 3. The second body
		// row has a null second cell, and the two tab names give two sheets.
		Map<String, Object> _parms = cell("currentTabName", "名单", "nextTabName", "备注",
				"headRows", rows(Arrays.asList(cell("content", "姓名", "autoSize", "false", "size", 4000), cell("content", "年龄", "autoSize", "true", "size", 2000))),
				"bodyRows", rows(Arrays.asList(cell("content", "张三"), cell("content", "20")), Arrays.asList(cell("content", "李四"), null)),
				"footerRows", rows(Collections.singletonList(cell("content", "合计"))));
		assertTrue(ExcleToJXLTool.CreateExcelForText(_file.getPath(), _parms));
		return _file;
	}

	@Test
	public void createExcelForTextStacksHeadBodyAndFooter() throws Exception {
		Workbook _workbook = Workbook.getWorkbook(createText());
		assertArrayEquals(new String[] {"名单", "备注"}, _workbook.getSheetNames());
		Sheet _sheet = _workbook.getSheet(0);
		assertEquals("姓名", _sheet.getCell(0, 0).getContents());
		assertEquals("20", _sheet.getCell(1, 1).getContents());
		// getCell takes the column first: (1, 2) is the null cell of the second body row, which
		// reads back empty.
		assertEquals("", _sheet.getCell(1, 2).getContents());
		assertEquals("合计", _sheet.getCell(0, 3).getContents());
		assertEquals(4, _sheet.getRows());
		_workbook.close();
	}

	@Test
	public void modifyExcelForTextChangesALabelInPlace() throws Exception {
		File _file = createText();
		// Targets column 0, row 2 of sheet 0; row 1 is checked to stay as written.
		Map<String, Object> _parms = cell("currentTabIndex", 0, "columns", Arrays.asList(cell("columnIndex", 0, "rowIndex", 2, "content", "王五")));
		assertTrue(ExcleToJXLTool.ModifyExcelForText(_file.getPath(), _parms));
		Workbook _workbook = Workbook.getWorkbook(_file);
		assertEquals("王五", _workbook.getSheet(0).getCell(0, 2).getContents());
		assertEquals("张三", _workbook.getSheet(0).getCell(0, 1).getContents());
		_workbook.close();
	}

	@Test
	public void copyExcelTagTableNamesTheCopyByItsFolder() throws Exception {
		File _file = createText(), _other = folder.newFolder("other");
		// A copy into the file's own folder gets " - 副本" before the extension, a copy into another
		// folder keeps the name, and a folder that does not exist gives false.
		assertTrue(ExcleToJXLTool.CopyExcelTagTable(_file.getPath(), folder.getRoot().getPath()));
		assertTrue(new File(folder.getRoot(), "名单 - 副本.xls").isFile());
		assertTrue(ExcleToJXLTool.CopyExcelTagTable(_file.getPath(), _other.getPath()));
		Workbook _workbook = Workbook.getWorkbook(new File(_other, "名单.xls"));
		assertEquals("合计", _workbook.getSheet(0).getCell(0, 3).getContents());
		_workbook.close();
		assertFalse(ExcleToJXLTool.CopyExcelTagTable(_file.getPath(), new File(folder.getRoot(), "missing").getPath()));
	}

	@Test
	public void createExcelForPicturePlacesEachExistingImage() throws Exception {
		File _png = new File(folder.getRoot(), "a.png"), _file = new File(folder.getRoot(), "pictures.xls");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", _png);
		// The first head row holds an existing and a missing image, and the second row holds one
		// existing image. Two images are placed and the second sits on row 1, so the missing path
		// is skipped without shifting rows.
		Map<String, Object> _parms = cell("headRows", rows(Arrays.asList(cell("imageSrc", _png.getPath()), cell("imageSrc", new File(folder.getRoot(), "missing.png").getPath())),
				Collections.singletonList(cell("imageSrc", _png.getPath()))));
		assertTrue(ExcleToJXLTool.CreateExcelForPicture(_file.getPath(), _parms));
		Workbook _workbook = Workbook.getWorkbook(_file);
		assertEquals(2, _workbook.getSheet(0).getNumberOfImages());
		assertEquals(1, (int) _workbook.getSheet(0).getDrawing(1).getRow());
		_workbook.close();
	}
}
