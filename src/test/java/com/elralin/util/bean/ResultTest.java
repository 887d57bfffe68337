/*
 * Checks that Result takes its code and message from the given Type when the message passed is
 * empty or null, keeps a non-empty message as given, and hands stored data back through getData
 * cast to the class asked for.
 */
package com.elralin.util.bean;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ResultTest {

	@Test
	public void aBlankMessageFallsBackToTheTypesMessage() {
		// An empty string counts as blank, so both the code and the message come from Success_En.
		Result _result = new Result(Result.Type.Success_En, "");
		assertEquals(Integer.valueOf(100002), _result.getCode());
		assertEquals("Success", _result.getMessage());
		assertEquals("成功", new Result(Result.Type.Success_Zh, null, "data").getMessage());
		assertEquals("已保存", new Result(Result.Type.Success_Zh, "已保存").getMessage());
		assertEquals("失败", new Result().getMessage());
	}

	@Test
	public void getDataGivesTheDataAsTheType() {
		List<String> _data = Arrays.asList("a", "b");
		assertEquals(_data, new Result(Result.Type.Success_En, "ok", _data).getData(List.class));
		assertEquals(_data, new Result(Result.Type.Success_En, (Object) _data).getData(List.class));
	}
}
