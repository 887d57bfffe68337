package com.elralin.util.bean;

import com.elralin.util.handler.UtilHandler;

/**
 * Result
 * @description 定义【统一应答结果】工具类 */
public final class Result {

	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * 常用类型枚举
	 * @description 定义【常用类型】枚举 */
	public enum Type{
		
		// 英文
		Custom(100000, "Custom|自定义"), Fail_En(100001, "Fail"), Success_En(100002, "Success"), 
		InvalidRequest_En(100003, "Invalid Request"), ApplicationError_En(100004, "Application Error"), SecretKeyError_En(100005, "Secret Key Error"), 
		EncryptionKeyError_En(100006, "Encryption Key Error"), InvalidBill_En(100007, "Invalid Bill"), InsufficientAuthority_En(100008, "Insufficient Authority"),
		SystemException_En(100009, "System Exception"),
		
		// 中文
		Fail_Zh(100001, "失败"), Success_Zh(100002, "成功"), 
		InvalidRequest_Zh(100003, "请求无效"), ApplicationError_Zh(100004, "应用错误"), SecretKeyError_Zh(100005, "密钥错误"), 
		EncryptionKeyError_Zh(100006, "密匙错误"), InvalidBill_Zh(100007, "票据无效"), InsufficientAuthority_Zh(100008, "权限不足"),
		SystemException_Zh(100009, "系统异常");
		
		/**状态码*/
		private Integer code;
		
		/**消息*/
		private String message;
		
		/**
		 * 构造函数
		 * @description 定义【常用类型】构造函数
		 * @param code 状态码
		 * @param message 消息 */
		private Type(Integer code, String message){
			
			// 赋值
			this.setCode(code);
			this.setMessage(message);
		}
		
		/**
		 * 获取【状态码】方法
		 * @description 定义获取【状态码】方法
		 * @return 状态码 */
		public Integer getCode() {
			return code;
		}
		private void setCode(Integer code) {
			this.code = code;
		}
		
		/**
		 * 获取【消息】方法
		 * @description 定义获取【消息】方法
		 * @return 消息 */
		public String getMessage() {
			return message;
		}
		private void setMessage(String message) {
			this.message = message;
		}
	}
	
	/**
	 * 状态码：数值类型
	 * 用于标识【统一应答结果】状态码的内容
	 */
	private Integer code;
	
	/**
	 * 消息：字符串类型
	 * 用于标识【统一应答结果】消息的内容
	 */
	private String message;
	
	/**
	 * 数据：对象类型
	 * 用于标识【统一应答结果】数据的内容
	 */
	private Object data;
	
	/**
	 * 构造函数
	 * @description 定义【统一应答结果】构造函数，默认为失败 */
	public Result() {
		super();
		
		this.setCode(Type.Fail_Zh.getCode());
		this.setMessage(Type.Fail_Zh.getMessage());
	}
	
	/**
	 * 构造函数
	 * @description 定义【统一应答结果】构造函数
	 * @param type 常用类型 */
	public Result(Type type) {
		super();
		
		this.setCode(type.getCode());
		this.setMessage(type.getMessage());
	}
	
	/**
	 * 构造函数
	 * @description 定义【统一应答结果】构造函数
	 * @param type 常用类型
	 * @param message 消息 */
	public Result(Type type, String message) {
		super();
		
		this.setCode(type.getCode());
		this.setMessage(UtilHandler.IsNotEmpty(message)?message:type.getMessage());
	}
	
	/**
	 * 构造函数
	 * @description 定义【统一应答结果】构造函数
	 * @param type 常用类型
	 * @param data 数据 */
	public Result(Type type, Object data) {
		super();
		
		this.setCode(type.getCode());
		this.setMessage(type.getMessage());
		this.setData(data);
	}
	
	/**
	 * 构造函数
	 * @description 定义【统一应答结果】构造函数
	 * @param type 常用类型
	 * @param message 消息
	 * @param data 数据 */
	public Result(Type type, String message, Object data) {
		super();
		
		this.setCode(type.getCode());
		this.setMessage(UtilHandler.IsNotEmpty(message)?message:type.getMessage());
		this.setData(data);
	}
	
	/**
	 * 获取【统一应答结果】的状态码
	 * @description 定义【统一应答结果】状态码参数装载策略：获取状态码
	 * @return 状态码 */
	public Integer getCode() {
		return code;
	}
	
	/**
	 * 赋值【统一应答结果】的状态码
	 * @description 定义【统一应答结果】状态码参数装载策略：赋值状态码
	 * @param code 状态码 */
	private void setCode(Integer code) {
		this.code = code;
	}
	
	/**
	 * 获取【统一应答结果】的消息
	 * @description 定义【统一应答结果】消息参数装载策略：获取【统一应答结果】的消息
	 * @return 【统一应答结果】的消息 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * 赋值【统一应答结果】的消息
	 * @description 定义【统一应答结果】消息参数装载策略：赋值【统一应答结果】的消息
	 * @param message 【统一应答结果】的消息 */
	private void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * 获取【统一应答结果】的数据
	 * @description 定义【统一应答结果】数据参数装载策略：获取【统一应答结果】的数据
	 * @return 【统一应答结果】的数据 */
	private Object getData() {
		return data;
	}
	
	/**
	 * 赋值【统一应答结果】的数据
	 * @description 定义【统一应答结果】数据参数装载策略：赋值【统一应答结果】的数据
	 * @param data 【统一应答结果】的数据 */
	private void setData(Object data) {
		this.data = data;
	}
	
	/**
	 * 获取【统一应答结果】的数据
	 * @description 定义【统一应答结果】获取数据，返回指定类型数据
	 * @return 指定类型数据 */
	public <T> T getData(Class<T> type) {
		return type.cast(this.getData());
	}
	
	// 重写toString()方法
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Result [code=");
		builder.append(this.code);
		builder.append(", message=");
		builder.append(this.message);
		builder.append(", data=");
		builder.append(this.data);
		builder.append("]");
		return builder.toString();
	}
}
