/*
 * Carries two ProjectTree lists and a boolean flag between callers; each setter stores the given
 * reference as is, with no checks or copying, and each getter returns it.
 */
package com.galsatix.propertymanagement.dialog.sheet.dto;

import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;

import java.util.List;

public class FindResult {
	
	private List<ProjectTree> result;
	private boolean isFind;
	private List<ProjectTree> prjList;
	public List<ProjectTree> getResult() {
		return result;
	}
	public void setResult(List<ProjectTree> result) {
		this.result = result;
	}
	public boolean isFind() {
		return isFind;
	}
	public void setFind(boolean isFind) {
		this.isFind = isFind;
	}
	public List<ProjectTree> getPrjList() {
		return prjList;
	}
	public void setPrjList(List<ProjectTree> prjList) {
		this.prjList = prjList;
	}
}
