/*
 * Checks that DownloadTool.DownloadToLocal sends a file's bytes through the response with a
 * Content-Disposition attachment header, and that a missing file leaves the response with neither
 * the header nor a body.
 */
package com.elralin.util.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class DownloadToolTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void downloadToLocalSendsTheFileAsAnAttachment() throws Exception {
		File _file = folder.newFile("报告 1.txt");
		byte[] _bytes = "下载内容 content".getBytes(StandardCharsets.UTF_8);
		Files.write(_file.toPath(), _bytes);
		MockHttpServletRequest _request = new MockHttpServletRequest();
		// The expected header carries the file name URL-encoded as UTF-8 bytes, with the space
		// written as a plus sign, as form-style encoding does.
		_request.addHeader("USER-AGENT", "Mozilla/5.0");
		MockHttpServletResponse _response = new MockHttpServletResponse();
		DownloadTool.DownloadToLocal(_request, _response, _file.getPath());
		assertEquals("attachment; filename=\"%E6%8A%A5%E5%91%8A+1.txt\"", _response.getHeader("Content-Disposition"));
		// The body must equal the file's bytes exactly.
		assertArrayEquals(_bytes, _response.getContentAsByteArray());
	}

	@Test
	public void downloadToLocalOfAMissingFileWritesNothing() throws Exception {
		MockHttpServletResponse _response = new MockHttpServletResponse();
		DownloadTool.DownloadToLocal(new MockHttpServletRequest(), _response, new File(folder.getRoot(), "missing.txt").getPath());
		assertNull(_response.getHeader("Content-Disposition"));
		assertEquals(0, _response.getContentAsByteArray().length);
	}
}
