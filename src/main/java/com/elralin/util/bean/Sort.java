package com.elralin.util.bean;

/**
 * Sort
 * @description 定义【排序条件】工具类 */
public final class Sort {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * Expression
	 * @description 定义【条件表达式】信息 */
	public static class Expression{
		
		/**
		 * Relation
		 * @description 定义【关联条件】类型 */
		public static enum Relation{
			AND, OR
		}
		
		/**关联条件*/
		private Relation relation;
		
		/**排序字段*/
		private String column;
		
		/**
		 * 构造函数
		 * @description 定义【条件表达式】信息
		 * @param column 排序字段 */
		public Expression(String column) {
			super();
			
			// 赋值
			this.setColumn(column);
		}
		
		/**
		 * 构造函数
		 * @description 定义【条件表达式】信息
		 * @param relation 关联条件
		 * @param column 排序字段 */
		public Expression(Relation relation, String column) {
			super();
			
			// 赋值
			this.setRelation(relation);
			this.setColumn(column);
		}
		
		/**
		 * 获取【排序条件】关联条件
		 * @description 定义【排序条件】关联条件
		 * @return relation 【排序条件】关联条件  */
		public Relation getRelation() {
			return this.relation;
		}
		
		/**
		 * 赋值【排序条件】关联条件
		 * @description 赋值【排序条件】关联条件
		 * @param relation 【排序条件】关联条件  */
		private void setRelation(Relation relation) {
			this.relation = relation;
		}
		
		/**
		 * 获取【排序条件】排序字段
		 * @description 定义【排序条件】排序字段
		 * @return column 【排序条件】排序字段 */
		public String getColumn() {
			return column;
		}
		
		/**
		 * 赋值【排序条件】排序字段
		 * @description 赋值【排序条件】排序字段
		 * @param column 【排序条件】排序字段 */
		private void setColumn(String column) {
			this.column = column;
		}
	}
	
	/**
	 * Way
	 * @description 定义【排序方式】类型 */
	public static enum Way{
		ASC, DESC
	}
	
	// ================================ 成员表达式 ================================
	
	/**排序表达式*/
	private Expression[] expressionArray;
	
	/**排序方式*/
	private Way way;
	
	/**
	 * 构造函数
	 * @description【排序条件】工具类
	 * @param sortExpressionArray 【排序条件】排序表达式
	 * @param sortWay 【排序条件】排序方式 */
	public Sort(Expression[] sortExpressionArray, Way sortWay) {
		super();
		
		this.setExpressionArray(sortExpressionArray);
		this.setWay(sortWay);
	}
	
	/**
	 * 获取【排序条件】的排序表达式
	 * @description 定义【排序条件】的排序表达式
	 * @return 【排序条件】的排序表达式 */
	public Expression[] getExpressionArray() {
		return this.expressionArray;
	}
	
	/**
	 * 赋值【排序条件】的排序表达式
	 * @description 赋值【排序条件】的排序表达式
	 * @param expressionArray【排序条件】的排序表达式 */
	public void setExpressionArray(Expression[] expressionArray) {
		this.expressionArray = expressionArray;
	}
	
	/**
	 * 获取【排序条件】的排序方式
	 * @description 定义【排序条件】的排序方式
	 * @return 【排序条件】的排序方式 */
	public Way getWay() {
		return this.way;
	}
	
	/**
	 * 赋值【排序条件】的排序方式
	 * @description 赋值【排序条件】的排序方式
	 * @param way 【排序条件】的排序方式 */
	public void setWay(Way way) {
		this.way = way;
	}
	
	// ================================ 方法集合 ================================
	
	// 重写toString()方法
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Sort [expressionArray=");
		builder.append(expressionArray);
		builder.append(", way=");
		builder.append(way);
		builder.append("]");
		return builder.toString();
	}
}
