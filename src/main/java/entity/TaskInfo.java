/*
 * Mutable serializable bean of a task: ids, type, status, content, contact, photos, evaluation,
 * role and the trace list, each with a plain getter and setter. Being Serializable lets a task
 * travel as an Intent or Bundle extra.
 */
package entity;

import java.io.Serializable;
import java.util.ArrayList;
import enums.TaskStatus;
import enums.TaskType;
import enums.UserRole;

/** A dispatched or reported task of the old app. */
public class TaskInfo implements Serializable {

    private String recordId;
    private String reportCode;
    /**
     * Enum fields serialize by constant name, so renaming a TaskType, TaskStatus or UserRole
     * constant breaks reading tasks serialized before the rename.
     */
    private TaskType type;
    private TaskStatus status;
    private String content;
    private String createTime;
    private String personName;
    private String personTel;
    /**
     * The array is stored and returned as is, so a caller's changes to it show in the task; it is
     * null until set.
     */
    private String[] photoUrls;
    /**
     * durationTime and queryTimestamp are strings; nothing here parses them.
     */
    private String durationTime;
    private String queryTimestamp;
    /**
     * The three evaluation fields are strings and are not checked against each other.
     */
    private String evaluation;
    private String evaluationTime;
    private String evaluationLevel;
    /**
     * permissions holds a single UserRole, not a list of rights.
     */
    private UserRole permissions;
    /**
     * Serializing a task with a non-empty list requires TaskTraceInfo to be serializable; the list
     * is kept as given, not copied.
     */
    private ArrayList<TaskTraceInfo> taskTraceList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getReportCode() {
        return reportCode;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public String[] getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(String[] photoUrls) {
        this.photoUrls = photoUrls;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getQueryTimestamp() {
        return queryTimestamp;
    }

    public void setQueryTimestamp(String queryTimestamp) {
        this.queryTimestamp = queryTimestamp;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getEvaluationLevel() {
        return evaluationLevel;
    }

    public void setEvaluationLevel(String evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

    public UserRole getPermissions() {
        return permissions;
    }

    public void setPermissions(UserRole permissions) {
        this.permissions = permissions;
    }

    public ArrayList<TaskTraceInfo> getTaskTraceList() {
        return taskTraceList;
    }

    /**
     * Replaces the list reference; the previous list is not merged into the new one.
     */
    public void setTaskTraceList(ArrayList<TaskTraceInfo> taskTraceList) {
        this.taskTraceList = taskTraceList;
    }
}
