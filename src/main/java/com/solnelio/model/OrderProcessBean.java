/*
 * Holds an order's progress as code, msg and a data object with six named steps: submit,
 * connected, pay, evaluate, refund_apply and refund_state. Each step type extends StepBean and
 * adds nothing, so all steps carry the same time, state and memo. Code can therefore handle any
 * step through StepBean, while the subclasses only name them.
 */
package com.solnelio.model;

import java.io.Serializable;

/**
 * Gson response of an order's progress: one step per stage, each with its time, memo and
 * state (1 when reached). The two refund steps are absent when no refund was asked for.
 */
public class OrderProcessBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private SubmitBean submit;
        private ConnectedBean connected;
        private PayBean pay;
        private EvaluateBean evaluate;
        /**
         * These two fields stay null when the reply leaves them out, so check each for null before
         * reading a refund step.
         */
        private RefundApply refund_apply;
        private RefundState refund_state;

        public SubmitBean getSubmit() {
            return submit;
        }

        public void setSubmit(SubmitBean submit) {
            this.submit = submit;
        }

        public ConnectedBean getConnected() {
            return connected;
        }

        public void setConnected(ConnectedBean connected) {
            this.connected = connected;
        }

        public PayBean getPay() {
            return pay;
        }

        public void setPay(PayBean pay) {
            this.pay = pay;
        }

        public EvaluateBean getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(EvaluateBean evaluate) {
            this.evaluate = evaluate;
        }

        public RefundApply getRefund_apply() {
            return refund_apply;
        }

        public void setRefund_apply(RefundApply refund_apply) {
            this.refund_apply = refund_apply;
        }

        public RefundState getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(RefundState refund_state) {
            this.refund_state = refund_state;
        }

        /**
         * Fields shared by every step.
         */
        public static class StepBean implements Serializable {

            private String time;
            /**
             * An int, so a state never set reads 0 rather than the reached value 1, and code that
             * tests for 1 treats the step as not reached.
             */
            private int state;
            private String memo;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }
        }

        /**
         * Empty subclass: a field added to StepBean reaches all six steps at once.
         */
        public static class SubmitBean extends StepBean {
        }

        public static class ConnectedBean extends StepBean {
        }

        public static class PayBean extends StepBean {
        }

        public static class EvaluateBean extends StepBean {
        }

        public static class RefundApply extends StepBean {
        }

        public static class RefundState extends StepBean {
        }
    }
}
