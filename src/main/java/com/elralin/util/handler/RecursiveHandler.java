/*
 * Walks or builds Tree hierarchies recursively. The one-argument overload descends an
 * already-linked tree and sets each node's children to the list that recursion returns for it. The
 * two-argument overload builds nodes from flat row maps: rows whose parentId equals the parent's
 * id become children, and all other rows pass down to the next level.
 */
package com.elralin.util.handler;

import com.elralin.util.bean.Tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * RecursiveHandler
 * @description 定义【递归】处理器 */
public abstract class RecursiveHandler {
	
	/**实例化*/
	@SuppressWarnings("unused")
	private class Instance{}
	
	/**
	 * 获取子树
	 * @description 定义获取子树方法
	 * @param parms 【树】实体
	 * @return 【树】子实体集合 */
	public static List<Tree> GetChildrenToSynchronous(Tree parms){
		
		// 定义返回值
		List<Tree> _childrenList = new ArrayList<Tree>();
		
		// 若参数不为空，则往下层继续遍历
		if(UtilHandler.IsNotNull(parms)){
			
			// 取出下级集合
			_childrenList = parms.getChildren();
			
			// 判断子集合不为null或为空
			if(UtilHandler.IsNotEmpty(_childrenList)){
				
				// 遍历子集合
				for(Tree children:_childrenList){
					
					// 判断子树对象不为null
					if(UtilHandler.IsNotNull(children)){
						
						// 递归参数
						children.setChildren(GetChildrenToSynchronous(children));
					}
				}
				
				// 返回值
				return _childrenList;
			}else
				return _childrenList;
		}else
			return _childrenList;
	}
	
	/**
	 * 获取子树
	 * @description 定义获取子树方法
	 * @param parms 【树】实体
	 * @param dataSource 数据源
	 * @return 【树】子实体集合 */
	public static List<Tree> GetChildrenToSynchronous(Tree parms, List<Map<String, Object>> dataSource){
		
		// 定义返回值
		List<Tree> _childrenList = new ArrayList<Tree>();
		
		// 若参数不为空，则往下层继续遍历
		if(UtilHandler.IsNotNull(parms) && UtilHandler.IsNotEmpty(dataSource)){
			
			// 重排dataSource数据
			List<Map<String, Object>> _newDataSource = new ArrayList<Map<String, Object>>();
			
			// 取出下级集合，并过滤数据源
			for(Map<String, Object> data:dataSource){
				
				// 判断当前数据不为空
				if(UtilHandler.IsNotEmpty(data)){
					
					// 判断上级ID命中当前对象
					if(parms.getId().equals(UtilHandler.ToString(data.get("parentId"), null))){
						
						// 初始化下级对象
						Tree _childrenTree = new Tree();
						// Row keys map to node fields, with "name" becoming the text; a missing
						// key leaves its field null.
						_childrenTree.setId(UtilHandler.ToString(data.get("id"), null));
						_childrenTree.setText(UtilHandler.ToString(data.get("name"), null));
						_childrenTree.setIconCls(UtilHandler.ToString(data.get("iconCls"), null));
						// State is first taken from the row's isLeaf flag. When rows remain for a
						// deeper level, it is recomputed from the children actually found.
						_childrenTree.setState(UtilHandler.ToBoolean(data.get("isLeaf"), false)?"open":"closed");
						_childrenTree.setIsChecked(false);
						_childrenTree.setIsLeaf(UtilHandler.ToBoolean(data.get("isLeaf"), false));
						
						_childrenList.add(_childrenTree);
					}else{
						// Rows not under this parent are carried down, so each deeper call scans a
						// shorter list.
						_newDataSource.add(data);
					}
				}
			}
			
			// 判断子集合与剩余数据源不为null或为空
			if(UtilHandler.IsNotEmpty(_childrenList) && UtilHandler.IsNotEmpty(_newDataSource)){
				
				// 遍历子集合，在剩余数据源中继续查找下级
				for(Tree children:_childrenList){
					
					// 判断子树对象不为null
					if(UtilHandler.IsNotNull(children)){
						
						// 递归参数
						children.setChildren(GetChildrenToSynchronous(children, _newDataSource));
						// A child with no matching rows gets an empty list back and becomes open
						// and a leaf, overriding its row's isLeaf value.
						children.setState(CollectionUtils.isEmpty(children.getChildren())?"open":"closed");
						children.setIsLeaf(CollectionUtils.isEmpty(children.getChildren()));
					}
				}
				
				// 返回值
				return _childrenList;
			}else
				return _childrenList;
		}else
			return _childrenList;
	}
	
	/**
	 * 测试停止符
	 */
	@Deprecated
	public static void main(String[] args){}
}
