/*
 * Holds a status code and a ResultBean wrapping one list of ALLPCBean entries, each an id, a name,
 * a canModify int, an innId of any type and a serialNo; none of the three types implements
 * Serializable, and every value is stored exactly as set.
 */
package com.quavoto.tomasky.entity;

import java.util.List;

public class PayTypeEntity {

    private ResultBean result;
    private int status;

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        /**
         * The name is all capitals; JavaBeans introspection keeps the property name ALLPC
         * unchanged because its first two letters are uppercase, so any mapping keyed on field
         * names uses exactly ALLPC.
         */
        private List<ALLPCBean> ALLPC;

        public List<ALLPCBean> getALLPC() {
            return ALLPC;
        }

        public void setALLPC(List<ALLPCBean> ALLPC) {
            this.ALLPC = ALLPC;
        }

        public static class ALLPCBean {

            private int id;
            private String name;
            /**
             * An int rather than a boolean, so the setter accepts any value and callers compare it
             * as a number.
             */
            private int canModify;
            private Object innId;
            private int serialNo;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCanModify() {
                return canModify;
            }

            public Object getInnId() {
                return innId;
            }

            public int getSerialNo() {
                return serialNo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCanModify(int canModify) {
                this.canModify = canModify;
            }

            public void setInnId(Object innId) {
                this.innId = innId;
            }

            public void setSerialNo(int serialNo) {
                this.serialNo = serialNo;
            }
        }
    }
}
