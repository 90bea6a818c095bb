/*
 * Response wrapper whose data has four parts. A building part holds three string attributes, the
 * cell and floor parts each hold string lists named x, y and caption, and a room part holds a list
 * of field names plus a list of value rows. Top-level setters return void, while every nested
 * setter returns its own instance for chaining. Any part, and any list inside it, stays null until
 * set.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class BuildingExcelBean {

    private String errcode;
    private String errmsg;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * building, cell and floor are lowercase, but Room is capitalised. Under Gson's default
         * name matching, the JSON keys must match each casing exactly.
         */
        private BuildingBean building;
        private CellBean cell;
        private FloorBean floor;
        private RoomBean Room;

        public BuildingBean getBuilding() {
            return building;
        }

        public DataBean setBuilding(BuildingBean building) {
            this.building = building;
            return this;
        }

        public CellBean getCell() {
            return cell;
        }

        public DataBean setCell(CellBean cell) {
            this.cell = cell;
            return this;
        }

        public FloorBean getFloor() {
            return floor;
        }

        public DataBean setFloor(FloorBean floor) {
            this.floor = floor;
            return this;
        }

        public RoomBean getRoom() {
            return Room;
        }

        public DataBean setRoom(RoomBean room) {
            Room = room;
            return this;
        }

        /**
         * The three attributes are kept as plain strings; nothing here checks or converts their
         * values.
         */
        public static class BuildingBean {

            private String bhnx;
            private String ChaoXiang;
            private String YiDanYuanFX;

            public String getBhnx() {
                return bhnx;
            }

            public BuildingBean setBhnx(String bhnx) {
                this.bhnx = bhnx;
                return this;
            }

            public String getChaoXiang() {
                return ChaoXiang;
            }

            public BuildingBean setChaoXiang(String chaoXiang) {
                ChaoXiang = chaoXiang;
                return this;
            }

            public String getYiDanYuanFX() {
                return YiDanYuanFX;
            }

            public BuildingBean setYiDanYuanFX(String yiDanYuanFX) {
                YiDanYuanFX = yiDanYuanFX;
                return this;
            }
        }

        public static class CellBean {

            /**
             * The three lists are independent, so an index that is valid in x need not be valid in
             * y or caption. Reading them side by side needs a bounds check on each list.
             */
            private List<String> x;
            private List<String> y;
            private List<String> caption;

            public List<String> getX() {
                return x;
            }

            public CellBean setX(List<String> x) {
                this.x = x;
                return this;
            }

            public List<String> getY() {
                return y;
            }

            public CellBean setY(List<String> y) {
                this.y = y;
                return this;
            }

            public List<String> getCaption() {
                return caption;
            }

            public CellBean setCaption(List<String> caption) {
                this.caption = caption;
                return this;
            }
        }

        /**
         * Same shape as CellBean but a separate type, so a change to one is not carried over to
         * the other.
         */
        public static class FloorBean {

            private List<String> x;
            private List<String> y;
            private List<String> caption;

            public List<String> getX() {
                return x;
            }

            public FloorBean setX(List<String> x) {
                this.x = x;
                return this;
            }

            public List<String> getY() {
                return y;
            }

            public FloorBean setY(List<String> y) {
                this.y = y;
                return this;
            }

            public List<String> getCaption() {
                return caption;
            }

            public FloorBean setCaption(List<String> caption) {
                this.caption = caption;
                return this;
            }
        }

        public static class RoomBean {

            /**
             * fieldName is a flat list, while FieldValue is a list of string lists. Nothing ties
             * an inner list's length to fieldName's size. Example: if names ["a","b"] are paired
             * by index with the row ["1"], then get(1) on that row throws
             * IndexOutOfBoundsException.
             */
            private List<String> fieldName;
            private List<List<String>> FieldValue;

            public List<String> getFieldName() {
                return fieldName;
            }

            public RoomBean setFieldName(List<String> fieldName) {
                this.fieldName = fieldName;
                return this;
            }

            public List<List<String>> getFieldValue() {
                return FieldValue;
            }

            /**
             * The field is capitalised while the parameter is not, so the assignment needs no this
             * prefix.
             */
            public RoomBean setFieldValue(List<List<String>> fieldValue) {
                FieldValue = fieldValue;
                return this;
            }
        }
    }
}
