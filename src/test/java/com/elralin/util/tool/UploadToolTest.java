/*
 * Checks each UploadTool entry point by writing into a per-test temporary folder. Inputs are a
 * plain stream, a hand-built multipart body and a file for the Struts2 forms, and Spring mock
 * multipart requests for the two Spring MVC forms. read turns a saved file back into UTF-8 text
 * for comparison.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;

public class UploadToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void commonUploadWritesTheStreamMakingItsFolders() throws Exception {
		// Folders a and b do not exist yet, so the upload must create them.
		File _target = new File(folder.getRoot(), "a/b/上传.txt");
		UploadTool.UploadForCommonToLocal(new ByteArrayInputStream("内容".getBytes(StandardCharsets.UTF_8)), _target.getPath());
		assertEquals("内容", read(_target));
	}

	@Test
	public void struts2UploadSavesEachFilePartByItsBareName() throws Exception {
		// Three parts with boundary XyZ: a plain field, a file part with an empty filename, and a
		// file part whose filename includes client folders. Only the last part is saved, under its
		// last path segment.
		String _body = "--XyZ\r\nContent-Disposition: form-data; name=\"title\"\r\n\r\nplain field\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"empty\"; filename=\"\"\r\nContent-Type: application/octet-stream\r\n\r\n\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"client/dir/报告.txt\"\r\nContent-Type: text/plain\r\n\r\n文件内容\r\n"
				+ "--XyZ--\r\n";
		MockHttpServletRequest _request = new MockHttpServletRequest("POST", "/upload");
		_request.setContentType("multipart/form-data; boundary=XyZ");
		_request.setContent(_body.getBytes(StandardCharsets.UTF_8));
		// The target folder is made first, so list() shows only what the upload wrote.
		File _directory = folder.newFolder("struts2");
		UploadTool.UploadForStruts2ToLocal(_request, _directory.getPath());
		assertArrayEquals(new String[] {"报告.txt"}, _directory.list());
		assertEquals("文件内容", read(new File(_directory, "报告.txt")));
	}

	@Test
	public void struts2FileUploadCopiesTheFile() throws Exception {
		File _source = folder.newFile("source.txt");
		Files.write(_source.toPath(), "copy".getBytes(StandardCharsets.UTF_8));
		// The copies folder does not exist yet.
		File _target = new File(folder.getRoot(), "copies/target.txt");
		UploadTool.UploadForStruts2ToLocal(_source, _target.getPath());
		assertEquals("copy", read(_target));
	}

	@Test
	public void springMvcUploadsSaveEachFileIntoTheFolderTheyMake() throws Exception {
		MockMultipartHttpServletRequest _request = new MockMultipartHttpServletRequest();
		_request.addFile(new MockMultipartFile("file", "C/docs/一.txt", "text/plain", "one".getBytes(StandardCharsets.UTF_8)));
		_request.addFile(new MockMultipartFile("file_1", "two.txt", "text/plain", "two".getBytes(StandardCharsets.UTF_8)));
		// The empty-named part is skipped and "C/docs/一.txt" is saved as 一.txt, so each folder
		// ends with exactly two files.
		_request.addFile(new MockMultipartFile("file_2", "", "application/octet-stream", new byte[0]));
		File _copied = new File(folder.getRoot(), "copied"), _transferred = new File(folder.getRoot(), "transferred");
		// Both forms run on the same request, create their own folder, and must give the same
		// contents.
		UploadTool.UploadForSpringMVC$CopyToLocal(_request, _copied.getPath());
		UploadTool.UploadForSpringMVC$TransferToLocal(_request, _transferred.getPath());
		for (File directory : new File[] {_copied, _transferred}) {
			assertEquals("one", read(new File(directory, "一.txt")));
			assertEquals("two", read(new File(directory, "two.txt")));
			assertEquals(2, directory.list().length);
		}
	}

	@Test
	public void aRequestThatIsNotMultipartSavesNothing() throws Exception {
		File _directory = new File(folder.getRoot(), "none");
		// Neither a GET nor a plain POST is multipart, so nothing is written and the folder is
		// never created.
		UploadTool.UploadForSpringMVC$CopyToLocal(new MockHttpServletRequest("GET", "/upload"), _directory.getPath());
		UploadTool.UploadForSpringMVC$TransferToLocal(new MockHttpServletRequest("POST", "/upload"), _directory.getPath());
		assertFalse(_directory.exists());
	}
}
