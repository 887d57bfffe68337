package com.elralin.util.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree
 * @description 定义【树】节点工具类 */
public final class Tree {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**标识*/
	private String id;
	
	/**文本*/
	private String text;
	
	/**图标样式*/
	private String iconCls;
	
	/**状态：open 展开，closed 折叠*/
	private String state;
	
	/**是否选中*/
	private Boolean isChecked;
	
	/**是否叶子节点*/
	private Boolean isLeaf;
	
	/**下级节点，无下级时为空集合*/
	private List<Tree> children = new ArrayList<Tree>();
	
	/**
	 * 获取【树】的标识
	 * @description 定义【树】的标识
	 * @return 【树】的标识 */
	public String getId() {
		return this.id;
	}
	
	/**
	 * 赋值【树】的标识
	 * @description 赋值【树】的标识
	 * @param id 【树】的标识 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * 获取【树】的文本
	 * @description 定义【树】的文本
	 * @return 【树】的文本 */
	public String getText() {
		return this.text;
	}
	
	/**
	 * 赋值【树】的文本
	 * @description 赋值【树】的文本
	 * @param text 【树】的文本 */
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * 获取【树】的图标样式
	 * @description 定义【树】的图标样式
	 * @return 【树】的图标样式 */
	public String getIconCls() {
		return this.iconCls;
	}
	
	/**
	 * 赋值【树】的图标样式
	 * @description 赋值【树】的图标样式
	 * @param iconCls 【树】的图标样式 */
	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
	
	/**
	 * 获取【树】的状态
	 * @description 定义【树】的状态
	 * @return 【树】的状态 */
	public String getState() {
		return this.state;
	}
	
	/**
	 * 赋值【树】的状态
	 * @description 赋值【树】的状态
	 * @param state 【树】的状态 */
	public void setState(String state) {
		this.state = state;
	}
	
	/**
	 * 获取【树】是否选中
	 * @description 定义【树】是否选中
	 * @return 【树】是否选中 */
	public Boolean getIsChecked() {
		return this.isChecked;
	}
	
	/**
	 * 赋值【树】是否选中
	 * @description 赋值【树】是否选中
	 * @param isChecked 【树】是否选中 */
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	/**
	 * 获取【树】是否叶子节点
	 * @description 定义【树】是否叶子节点
	 * @return 【树】是否叶子节点 */
	public Boolean getIsLeaf() {
		return this.isLeaf;
	}
	
	/**
	 * 赋值【树】是否叶子节点
	 * @description 赋值【树】是否叶子节点
	 * @param isLeaf 【树】是否叶子节点 */
	public void setIsLeaf(Boolean isLeaf) {
		this.isLeaf = isLeaf;
	}
	
	/**
	 * 获取【树】的下级节点
	 * @description 定义【树】的下级节点
	 * @return 【树】的下级节点 */
	public List<Tree> getChildren() {
		return this.children;
	}
	
	/**
	 * 赋值【树】的下级节点
	 * @description 赋值【树】的下级节点
	 * @param children 【树】的下级节点 */
	public void setChildren(List<Tree> children) {
		this.children = children;
	}
}
