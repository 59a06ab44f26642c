/*
 * Holds one handling step of a task: creation, dispatch, receipt, completion and rejection, each
 * with its own time, text and people fields, plus two arrays of photo URLs. Every value is a plain
 * String except the TaskTraceStatus enum and the two arrays, so nothing here parses or checks
 * times or links. Serializable lets the whole step be written out by Java serialization. The copy
 * constructor lets one step be shown several times, and each copy gets its own trace status
 * through the setter afterwards.
 */
package entity;

import java.io.Serializable;
import constant.TaskTraceStatus;

/** One handling step of a task. */
public class TaskTraceInfo implements Serializable {

    private String taskId;
    private String taskCode;
    private String taskStatus;
    /**
     * Kept apart from the text taskStatus; nothing in this class keeps the two in line, so code
     * that changes one must change the other itself.
     */
    private TaskTraceStatus taskTraceStatus;
    private String createTime;
    private String persionName;
    private String personTel;
    private String dispatchPersonName;
    private String dipatchMemo;
    private String receiveUserCode;
    private String receiveUserName;
    private String receiveUserPhone;
    private String receiveTime;
    private String completeTime;
    private String completeContent;
    /**
     * Null until set. An empty array and a null array are different values, and a caller that
     * reads the photos must handle both.
     */
    private String[] taskPhotoUrls;
    private String rejectTime;
    private String rejectContent;
    private String[] taskRejectPhotoUrls;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public TaskTraceInfo() {
    }

    /** A copy, so that the trace screen can show one step under several statuses. */
    public TaskTraceInfo(TaskTraceInfo other) {
        // Copies each field by reference. Strings and the enum are immutable, so sharing them is
        // harmless. The two photo arrays, however, end up shared: writing into an element of one
        // copy's array also changes the other's. To change one copy only, give it a new array
        // through the setter.
        taskId = other.taskId;
        taskCode = other.taskCode;
        taskStatus = other.taskStatus;
        // Replacing this enum on a copy through setTaskTraceStatus leaves the source object's
        // status as it was, because the reference is swapped, not mutated.
        taskTraceStatus = other.taskTraceStatus;
        createTime = other.createTime;
        persionName = other.persionName;
        personTel = other.personTel;
        dispatchPersonName = other.dispatchPersonName;
        dipatchMemo = other.dipatchMemo;
        receiveUserCode = other.receiveUserCode;
        receiveUserName = other.receiveUserName;
        receiveUserPhone = other.receiveUserPhone;
        receiveTime = other.receiveTime;
        completeTime = other.completeTime;
        completeContent = other.completeContent;
        taskPhotoUrls = other.taskPhotoUrls;
        rejectTime = other.rejectTime;
        rejectContent = other.rejectContent;
        taskRejectPhotoUrls = other.taskRejectPhotoUrls;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public TaskTraceStatus getTaskTraceStatus() {
        return taskTraceStatus;
    }

    public void setTaskTraceStatus(TaskTraceStatus taskTraceStatus) {
        this.taskTraceStatus = taskTraceStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPersionName() {
        return persionName;
    }

    public void setPersionName(String persionName) {
        this.persionName = persionName;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public String getDispatchPersonName() {
        return dispatchPersonName;
    }

    public void setDispatchPersonName(String dispatchPersonName) {
        this.dispatchPersonName = dispatchPersonName;
    }

    public String getDipatchMemo() {
        return dipatchMemo;
    }

    public void setDipatchMemo(String dipatchMemo) {
        this.dipatchMemo = dipatchMemo;
    }

    public String getReceiveUserCode() {
        return receiveUserCode;
    }

    public void setReceiveUserCode(String receiveUserCode) {
        this.receiveUserCode = receiveUserCode;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveUserPhone() {
        return receiveUserPhone;
    }

    public void setReceiveUserPhone(String receiveUserPhone) {
        this.receiveUserPhone = receiveUserPhone;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getCompleteContent() {
        return completeContent;
    }

    public void setCompleteContent(String completeContent) {
        this.completeContent = completeContent;
    }

    /**
     * Returns the stored array itself, not a copy, so a change to its elements reaches this object
     * and any copy made from it.
     */
    public String[] getTaskPhotoUrls() {
        return taskPhotoUrls;
    }

    public void setTaskPhotoUrls(String[] taskPhotoUrls) {
        this.taskPhotoUrls = taskPhotoUrls;
    }

    public String getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(String rejectTime) {
        this.rejectTime = rejectTime;
    }

    public String getRejectContent() {
        return rejectContent;
    }

    public void setRejectContent(String rejectContent) {
        this.rejectContent = rejectContent;
    }

    /**
     * Same as the photo getter: the live array is handed out, shared with any copies.
     */
    public String[] getTaskRejectPhotoUrls() {
        return taskRejectPhotoUrls;
    }

    public void setTaskRejectPhotoUrls(String[] taskRejectPhotoUrls) {
        this.taskRejectPhotoUrls = taskRejectPhotoUrls;
    }
}
