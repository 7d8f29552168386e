// Stand-in for the host framework's detail query interface.
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;

public interface IDetail {
    String pack(BankDetailRequest request);
    EBBankDetailResponse parse(BankDetailRequest request, String reply);
    String getDeveloper();
    String getBizCode();
    String getBizDesc();
}
