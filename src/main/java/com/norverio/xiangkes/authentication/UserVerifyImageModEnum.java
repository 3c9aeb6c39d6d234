/*
 * Kinds of verification image. getValue supplies the number sent as verifyImageType, from 0 for
 * EmployeeCard to 3 for WeiBo.
 */
package com.norverio.xiangkes.authentication;

import java.io.Serializable;

public enum  UserVerifyImageModEnum implements Serializable {
    EmployeeCard(0), Certification(1),WeChat(2),WeiBo(3);

    int value;

    UserVerifyImageModEnum(int value){
        this.value=value;
    }

    public int getValue(){
        return value;
    }
}
