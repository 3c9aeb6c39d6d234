/*
 * Payment request data filled only through setters. The fields are private and have no getters, so
 * they can be read only by reflection. Method and business can be set as raw ints or from the
 * PayMethod and PayBusiness enums, which write the same numbers.
 */
package com.norverio.xiangkes.base.bean;

public class PaymentData {

    private int method;
    private int business;
    private String dataid;
    private float price;
    private float subprice;
    /**
     * There is no setter for it, so through normal calls every instance keeps 1.
     */
    private int app=1;//1-用户端 2-商城端
    private String password;
    public void setMethod(int method){
        this.method=method;
    }
    public void setBusiness(int business){
        this.business=business;
    }
    public void setDataid(String dataid){
        this.dataid=dataid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSubprice(float subprice) {
        this.subprice = subprice;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPayMethod(PayMethod payMethod){
        this.method=payMethod.getValue();
    }
    public void setPayBusiness(PayBusiness payBusiness){
        this.business=payBusiness.getValue();
    }

    public enum PayMethod {
        /**
         * The codes 0, 1 and 2 line up with BerryLog's BALANCE, WXPAY and ALIPAY constants.
         */
        Balance(0),WeChat(1),AliPay(2);

        private int value;

        PayMethod(int value){
            this.value=value;
        }
        public  int getValue(){
            return this.value;
        }
    }

    public enum PayBusiness {
        KnowledgeBonusQuestion(0),
        KnowledgeBonusAnswer(1),
        BonusInformation(2),
        BonusRequirement(3),
        BerryRecharge(4);

        private int value;

        PayBusiness(int value){
            this.value=value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in order. An unknown code such as 5 returns null, so callers must check
         * for null before use.
         */
        public static PayBusiness getPayBusiness(int code){
            for(PayBusiness payBusiness:PayBusiness.values()){
                if(code==payBusiness.getValue()){
                    return payBusiness;
                }
            }
            return null;
        }
    }

}
