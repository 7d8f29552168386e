/*
 * Builds and reads the bank's B2EActTrsQry XML exchange, which lists one account's transactions
 * between two dates one page at a time. pack writes the account, the date range, the row offset
 * from getCurrentPage and the page size. parse checks the reply, advances that offset, sets the
 * inherited last-page flag, and then maps each returned Map into a DetailInfo. The paging state is
 * shared between the two calls: each parse prepares the offset that the next pack sends. Both
 * directions use the EBContext charset, and transaction times are read in one of two formats
 * chosen by BankBusinessConfig.isWithPoint.
 */
package kd.ebg.aqap.banks.jnb.dc.service.detail;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.jnb.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.jnb.dc.Constants;
import kd.ebg.aqap.banks.jnb.dc.service.Packer;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {

        Element root = JDomUtils.createRoot("Message");
        Element head = JDomUtils.addChild(root,"Head");
        JDomUtils.addChild(head,"TransCode","B2EActTrsQry");
        JDomUtils.addChild(head,"ERPTrsTimestamp", LocalDateTime.now().format(Packer.DATE_TIME_SEPARATION_FORMATTER));
        // Each request gets a new journal number from Sequence.genSequence.
        JDomUtils.addChild(head,"ERPJnlNo", Sequence.genSequence());

        Element body = JDomUtils.addChild(root,"Body");
        Element list = JDomUtils.addChild(body,"List");
        Element map = JDomUtils.addChild(list,"Map");

        JDomUtils.addChild(map,"AcNo", bankDetailRequest.getAcnt().getAccNo());
        // Start and end dates are both sent in yyyy-MM-dd form.
        JDomUtils.addChild(map,"BeginDate", bankDetailRequest.getStartDate().format(Packer.DATE_SEPARATION_FORMATTER));
        JDomUtils.addChild(map,"EndDate",bankDetailRequest.getEndDate().format(Packer.DATE_SEPARATION_FORMATTER));

        // currentIndex is the row offset that parse maintains; each successful parse that carries
        // a numeric rowcnt adds 16 to it.
        JDomUtils.addChild(map,"currentIndex", getCurrentPage());
        JDomUtils.addChild(map,"pageSize", Constants.PAGE_SIZE);

        return JDomUtils.root2String(root, EBContext.getContext().getCharsetName());
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String s) {

        // Defaults to the last page, so every early return, and a missing or non-numeric rowcnt,
        // stops paging.
        setLastPage(true);
        List<DetailInfo> detailInfos = new ArrayList<>(1);
        Element root = JDomUtils.string2Root(s,EBContext.getContext().getCharsetName());
        Element head = root.getChild("Head");

        String IBSReturnCode = head.getChildTextTrim("IBSReturnCode");
        String IBSReturnMsg = head.getChildTextTrim("IBSReturnMsg");
        // The account number is read from Head, not from each row, and is stamped on every
        // DetailInfo built below.
        String AcNo = head.getChildTextTrim("AcNo");

        if(!"000000".equals(IBSReturnCode))
            throw  EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString( "明细查询失败 :%s。","DetailImpl_5", "ebg-aqap-banks-jnb-dc"),
                    StringUtils.catWithSpace(IBSReturnCode, IBSReturnMsg)));

        // A reply for a different account, or one with no AcNo in Head, is rejected with the same
        // message as a bad return code.
        if(!bankDetailRequest.getAcnt().getAccNo().equals(AcNo))
            throw  EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString( "明细查询失败 :%s。","DetailImpl_5", "ebg-aqap-banks-jnb-dc"),
                    StringUtils.catWithSpace(IBSReturnCode, IBSReturnMsg)));

        Element body = root.getChild("Body");
        Element list = body.getChild("List");
        // If there is no List, or the List has no children, the response is empty, and with
        // lastPage still true paging ends.
        if(null == list)
        {
            return new EBBankDetailResponse(detailInfos);
        }
        List maps = list.getChildren();
        if(null == maps ||maps.size() < 1)
        {
            return new EBBankDetailResponse(detailInfos);
        }

        // rowcnt is the total row count. Paging continues only when it is present and all digits.
        String rowcnt = body.getChildTextTrim("rowcnt");
        if(null != rowcnt && rowcnt.matches("\\d+"))
        {
            int cnt = Integer.parseInt(rowcnt);
            int curPage = Integer.parseInt(getCurrentPage());
            // Example with rowcnt 40 and offset 0: 40 <= 16 is false, so the next offset is 16.
            // Then 40 <= 32 is false, so the next offset is 32. Then 40 <= 48 is true, and this is
            // the last page.
            setLastPage(cnt <= (curPage + Constants.PAGE_SIZE_N));
            setCurrentPage(curPage + Constants.PAGE_SIZE_N);
        }

        for(int i = 0;i<maps.size();i++)
        {
            Element map = (Element)maps.get(i);
            String TransDate = map.getChildTextTrim("TransDate");
            String TransTime = map.getChildTextTrim("TransTime");
            String Amount = map.getChildTextTrim("Amount");
            String Currency = map.getChildTextTrim("Currency");
            String DCFlag = map.getChildTextTrim("DCFlag");
            String Balance = map.getChildTextTrim("Balance");
            String Remark = map.getChildTextTrim("Remark");
            String Toacct = map.getChildTextTrim("Toacct");
            String Toacna = map.getChildTextTrim("Toacna");

            // An empty Amount stops the whole parse, and rows already read are discarded.
            if(StringUtils.isEmpty(Amount))
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString( "银行返回的交易金额为空,Amount=","DetailImpl_1", "ebg-aqap-banks-jnb-dc"),Amount));

            DetailInfo detailInfo = new DetailInfo();

            detailInfo.setAccNo(AcNo);
            detailInfo.setCurrency(Currency);
            // Only DCFlag C counts as a credit. Any other value, including a missing flag, is
            // treated as a debit, and the opposite side is set to zero.
            if("C".equals(DCFlag))
            {
                detailInfo.setDebitAmount(BigDecimal.ZERO);
                detailInfo.setCreditAmount(new BigDecimal(Amount));
            }
            else
            {
                detailInfo.setDebitAmount(new BigDecimal(Amount));
                detailInfo.setCreditAmount(BigDecimal.ZERO);
            }
            // The running balance is optional and is left unset when it is empty.
            if(!StringUtils.isEmpty(Balance))
                detailInfo.setBalance(new BigDecimal(Balance));
            // No field is read for the counterparty bank, so its name is set to an empty string.
            detailInfo.setOppBankName("");
            detailInfo.setOppAccNo(Toacct);
            detailInfo.setOppAccName(Toacna);
            detailInfo.setExplanation(Remark);

            if(StringUtils.isEmpty(TransDate))
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString( "明细查询失败：银行返回的交易日期<TransDate>为空，请咨询银行处理。","DetailImpl_3", "ebg-aqap-banks-jnb-dc"));
            if(StringUtils.isEmpty(TransTime))
            {
                // With no TransTime the time defaults to midnight, padded to fit the chosen
                // pattern: 00.00.00 for the dotted HH.mm.ss form, or nine zeros for HHmmssSSS.
                if(BankBusinessConfig.isWithPoint())
                {
                    detailInfo.setTransTime(LocalDateTime.parse(TransDate + "00.00.00",Packer.DATE_TIME_POINT_FORMATTER));
                }
                else
                {
                    detailInfo.setTransTime(LocalDateTime.parse(TransDate + "000000000",Packer.DATE_TIME_NO_POINT_FORMATTER));
                }
            }
            else
            {
                if(BankBusinessConfig.isWithPoint())
                {
                    // TransDate must be in yyyy-MM-dd form and TransTime must match the configured
                    // form, for example 13.05.07 dotted or 130507000 undotted; otherwise
                    // LocalDateTime.parse throws DateTimeParseException.
                    detailInfo.setTransTime(LocalDateTime.parse(TransDate + TransTime,Packer.DATE_TIME_POINT_FORMATTER));
                }
                else
                {
                    detailInfo.setTransTime(LocalDateTime.parse(TransDate + TransTime,Packer.DATE_TIME_NO_POINT_FORMATTER));
                }
            }

            // The transaction date is derived from the parsed time, so the two always agree.
            detailInfo.setTransDate(detailInfo.getTransTime().toLocalDate());
            // Attaches data that MatchRule builds from the raw Map element.
            detailInfo.setJsonMap(MatchRule.getInstance().getDetailJsonWithStructuredData(map));
            detailInfos.add(detailInfo);
        }

        return new EBBankDetailResponse(detailInfos);
    }

    @Override
    public String getDeveloper() {
        return "Rowan";
    }

    @Override
    public String getBizCode(){
        return "B2EActTrsQry";
    }

    @Override
    public String getBizDesc() {
        return  ResManager.loadKDString("明细查询", "DetailImpl_4", "ebg-aqap-banks-jnb-dc");
    }

    @Override
    public boolean isSupportPage() {
        // Declares paging support, matching the offset and lastPage handling in pack and parse.
        return true;
    }
}
