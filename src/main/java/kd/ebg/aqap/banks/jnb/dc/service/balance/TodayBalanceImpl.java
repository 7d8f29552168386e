/*
 * Builds and reads the bank's B2EActBalQry XML exchange for one account's balance. pack writes a
 * Message whose Head carries the transaction code and a timestamp, and whose Body/List/Map holds
 * only the account number. parse turns the reply into a single BalanceInfo. Both sides encode and
 * decode with the charset from the current EBContext, so that context must be set before either
 * call. A reply is rejected unless its return code is 000000, its account matches the request and
 * it carries a current balance.
 */
package kd.ebg.aqap.banks.jnb.dc.service.balance;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jnb.dc.service.Packer;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {

        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root,"Head");
        JDomUtils.addChild(head,"TransCode","B2EActBalQry");
        JDomUtils.addChild(head,"ERPTrsTimestamp", LocalDateTime.now().format(Packer.DATE_TIME_SEPARATION_FORMATTER));
        Element body = JDomUtils.addChild(root,"Body");
        Element list = JDomUtils.addChild(body,"List");
        Element map = JDomUtils.addChild(list,"Map");
        // No date or currency is sent; the request names just the account.
        JDomUtils.addChild(map,"AcNo",bankBalanceRequest.getAcnt().getAccNo());

        return  JDomUtils.root2String(root, EBContext.getContext().getCharsetName());
    }

    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String s) {
        BankAcnt l_accInfo = bankBalanceRequest.getAcnt();
        Element root = JDomUtils.string2Root(s,EBContext.getContext().getCharsetName());
        Element head = root.getChild("Head");

        // Any code other than 000000 aborts, and the error text gives the code and message joined
        // by a space.
        String IBSReturnCode = head.getChildTextTrim("IBSReturnCode");
        String IBSReturnMsg = head.getChildTextTrim("IBSReturnMsg");
        if(!"000000".equals(IBSReturnCode))
            throw  EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString( "余额查询失败 :%s。","TodayBalanceImpl_7", "ebg-aqap-banks-jnb-dc"),
                    StringUtils.catWithSpace(IBSReturnCode, IBSReturnMsg)));

        Element body = root.getChild("Body");
        Element list = body.getChild("List");
        if(null == list)
            throw  EBExceiptionUtil.serviceException(
                    ResManager.loadKDString( "余额查询失败 :银行返回<List>接口为空。","TodayBalanceImpl_2", "ebg-aqap-banks-jnb-dc"));
        // Only the first child of List is read; any further entries are ignored.
        Element map = list.getChildren().get(0);
        String AcNo = map.getChildTextTrim("AcNo");
        String Currency = map.getChildTextTrim("Currency");
        String Balance = map.getChildTextTrim("Balance");
        String AvailBal = map.getChildTextTrim("AvailBal");

        // Rejects a reply for another account; a missing AcNo also fails here, because equals on
        // null is false.
        if(!l_accInfo.getAccNo().equals(AcNo))
            throw  EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString( "返回数据错误 :返回的账号%s。","TodayBalanceImpl_8", "ebg-aqap-banks-jnb-dc"),AcNo)
                            +
                            String.format(ResManager.loadKDString( "不是查询账号%s。","TodayBalanceImpl_9", "ebg-aqap-banks-jnb-dc"),l_accInfo.getAccNo())
            );

        BalanceInfo bankBalance = new BalanceInfo();
        bankBalance.setBankAcnt(l_accInfo);
        // The current balance is required; non-numeric text would make the BigDecimal constructor
        // throw NumberFormatException.
        if(StringUtils.isEmpty(Balance))
            throw  EBExceiptionUtil.serviceException(
                    ResManager.loadKDString( "银行返回的当前余额为空。","TodayBalanceImpl_5", "ebg-aqap-banks-jnb-dc"));
        else
            bankBalance.setCurrentBalance(new BigDecimal(Balance));
        // The balance time is the local clock at parse time, not a time supplied by the bank.
        bankBalance.setBalanceDateTime(LocalDateTime.now());
        bankBalance.setBankCurrency(Currency);
        // The available balance is optional and is left unset when it is absent or empty.
        if(!StringUtils.isEmpty(AvailBal))
            bankBalance.setAvailableBalance(new BigDecimal(AvailBal));

        return new EBBankBalanceResponse(Lists.newArrayList(bankBalance));
    }

    @Override
    public String getDeveloper() {
        return "Rowan";
    }

    @Override
    public String getBizCode(){
        // Matches the TransCode written by pack.
        return "B2EActBalQry";
    }

    @Override
    public String getBizDesc() {
        return  ResManager.loadKDString("余额查询", "TodayBalanceImpl_6", "ebg-aqap-banks-jnb-dc");
    }
}
