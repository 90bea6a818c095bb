/*
 * Carries one resend record as a flat set of thirty-two String fields, each null until set.
 * Nothing is parsed, converted or checked: each value is stored and returned exactly as given.
 * Most setters return this so a record can be built in one chained expression. The seven setters
 * from setCRSituation down return void and so end a chain. CheckRoomDate and _CheckRoomDate are
 * separate fields with their own accessors, so writing one never changes the other.
 */
package com.ns.easycheck.bean;

/**
 * 重传 bean
 */

public class ResendBean {

    private String Operator;
    private String TypeName;
    private String OperationID;
    private String FileNames;
    /**
     * Latitude and the Longitude field below are held as text, so any numeric format or range is
     * up to whoever fills or reads them.
     */
    private String Latitude;
    private String Result;
    private String Remark;
    private String ImageType;
    private String Names;
    /**
     * Only setCheckRoomDate and getCheckRoomDate touch this field; set_CheckRoomDate writes
     * _CheckRoomDate instead.
     */
    private String CheckRoomDate;
    private String OperatorName;
    private String TaskID;
    private String APPID;
    private String Num;
    private String ChargeYear;
    private String Longitude;
    private String roomid;
    private String room;
    /**
     * sendIndex and time are Strings too, so any ordering by them must convert them first;
     * compared as text, "10" sorts before "9".
     */
    private String sendIndex;
    private String time;
    private String Company;
    private String ItemName;
    private String mediaids;
    private String CRSituation;
    private String CRPrice;
    private String CRArea;
    private String CRPerson;
    /**
     * Kept apart from CheckRoomDate; only set_CheckRoomDate and get_CheckRoomDate read or write
     * it.
     */
    private String _CheckRoomDate;
    private String CRAccount;
    private String CRPayment;
    private String VoucherID;

    public String getVoucherID() {
        return VoucherID;
    }

    /**
     * Like the other chained setters, this one returns this, so it can sit anywhere in a chain
     * such as new ResendBean().setTaskID(t).setVoucherID(v).
     */
    public ResendBean setVoucherID(String voucherID) {
        VoucherID = voucherID;
        return this;
    }

    /**
     * filePaths is a single String separate from FileNames; several paths have to travel joined
     * into one value, and neither field is derived from the other.
     */
    private String filePaths;


    public String getOperator() {
        return Operator;
    }

    /**
     * Returning this allows new ResendBean().setOperator(a).setTaskID(b) to build and fill a
     * record in one expression.
     */
    public ResendBean setOperator(String operator) {
        Operator = operator;
        return this;
    }

    public String getCompany() {
        return Company;
    }

    public ResendBean setCompany(String company) {
        Company = company;
        return this;
    }

    public String getTypeName() {
        return TypeName;
    }

    public ResendBean setTypeName(String typeName) {
        TypeName = typeName;
        return this;
    }

    public String getOperationID() {
        return OperationID;
    }

    public ResendBean setOperationID(String operationID) {
        OperationID = operationID;
        return this;
    }

    public String getFileNames() {
        return FileNames;
    }

    public ResendBean setFileNames(String fileNames) {
        FileNames = fileNames;
        return this;
    }

    public String getLatitude() {
        return Latitude;
    }

    public ResendBean setLatitude(String latitude) {
        Latitude = latitude;
        return this;
    }

    public String getResult() {
        return Result;
    }

    public ResendBean setResult(String result) {
        Result = result;
        return this;
    }

    public String getRemark() {
        return Remark;
    }

    public ResendBean setRemark(String remark) {
        Remark = remark;
        return this;
    }

    public String getImageType() {
        return ImageType;
    }

    public ResendBean setImageType(String imageType) {
        ImageType = imageType;
        return this;
    }

    public String getNames() {
        return Names;
    }

    public ResendBean setNames(String names) {
        Names = names;
        return this;
    }

    public String getItemName() {
        return ItemName;
    }

    public ResendBean setItemName(String itemName) {
        ItemName = itemName;
        return this;
    }

    public String getMediaids() {
        return mediaids;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this. to reach the
     * field rather than the parameter.
     */
    public ResendBean setMediaids(String mediaids) {
        this.mediaids = mediaids;
        return this;
    }

    public String getCheckRoomDate() {
        return CheckRoomDate;
    }

    public ResendBean setCheckRoomDate(String checkRoomDate) {
        CheckRoomDate = checkRoomDate;
        return this;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public ResendBean setOperatorName(String operatorName) {
        OperatorName = operatorName;
        return this;
    }

    public String getTaskID() {
        return TaskID;
    }

    public ResendBean setTaskID(String taskID) {
        TaskID = taskID;
        return this;
    }

    public String getAPPID() {
        return APPID;
    }

    /**
     * The parameter shadows the field APPID, which is why this. is needed; without it the
     * parameter would just be assigned to itself.
     */
    public ResendBean setAPPID(String APPID) {
        this.APPID = APPID;
        return this;
    }

    public String getNum() {
        return Num;
    }

    public ResendBean setNum(String num) {
        Num = num;
        return this;
    }

    public String getChargeYear() {
        return ChargeYear;
    }

    public ResendBean setChargeYear(String chargeYear) {
        ChargeYear = chargeYear;
        return this;
    }

    public String getLongitude() {
        return Longitude;
    }

    public ResendBean setLongitude(String longitude) {
        Longitude = longitude;
        return this;
    }

    public String getRoomid() {
        return roomid;
    }

    public ResendBean setRoomid(String roomid) {
        this.roomid = roomid;
        return this;
    }

    public String getRoom() {
        return room;
    }

    public ResendBean setRoom(String room) {
        this.room = room;
        return this;
    }

    public String getSendIndex() {
        return sendIndex;
    }

    public ResendBean setSendIndex(String sendIndex) {
        this.sendIndex = sendIndex;
        return this;
    }

    public String getTime() {
        return time;
    }

    public ResendBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public ResendBean setFilePaths(String filePaths) {
        this.filePaths = filePaths;
        return this;
    }

    public String getCRSituation() {
        return CRSituation;
    }

    /**
     * This returns void, unlike the setters above, so it cannot follow another setter in a chain;
     * call it as its own statement.
     */
    public void setCRSituation(String CRSituation) {
        this.CRSituation = CRSituation;
    }

    public String getCRPrice() {
        return CRPrice;
    }

    public void setCRPrice(String CRPrice) {
        this.CRPrice = CRPrice;
    }

    public String getCRArea() {
        return CRArea;
    }

    public void setCRArea(String CRArea) {
        this.CRArea = CRArea;
    }

    public String getCRPerson() {
        return CRPerson;
    }

    public void setCRPerson(String CRPerson) {
        this.CRPerson = CRPerson;
    }

    public String get_CheckRoomDate() {
        return _CheckRoomDate;
    }

    /**
     * Although the parameter is named checkRoomDate, this writes _CheckRoomDate and leaves
     * CheckRoomDate untouched; use setCheckRoomDate for that one.
     */
    public void set_CheckRoomDate(String checkRoomDate) {
        _CheckRoomDate = checkRoomDate;
    }

    public String getCRAccount() {
        return CRAccount;
    }

    public void setCRAccount(String CRAccount) {
        this.CRAccount = CRAccount;
    }

    public String getCRPayment() {
        return CRPayment;
    }

    public void setCRPayment(String CRPayment) {
        this.CRPayment = CRPayment;
    }
}
