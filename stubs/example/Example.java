// Stand-in for the treasury host: runs one job of the plug-in against the bank stand-in.
// Usage: balance LEDGER ACCNO | detail LEDGER ACCNO BEGIN END (dates yyyy-MM-dd)
package example;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import bank.Bank;
import kd.ebg.aqap.banks.jnb.dc.service.balance.TodayBalanceImpl;
import kd.ebg.aqap.banks.jnb.dc.service.detail.DetailImpl;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class Example {

    public static void main(String[] args) throws Exception {
        Bank bank = new Bank(args[1]);
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(args[2]);
        try {
            if (args[0].equals("balance")) {
                BankBalanceRequest request = new BankBalanceRequest();
                request.setAcnt(acnt);
                TodayBalanceImpl impl = new TodayBalanceImpl();
                for (BalanceInfo b : impl.parse(request, bank.answer(impl.pack(request))).getBalances())
                    System.out.printf("%s %s balance %s available %s at %s%n", b.getBankAcnt().getAccNo(), b.getBankCurrency(),
                            b.getCurrentBalance(), b.getAvailableBalance(), b.getBalanceDateTime());
                return;
            }
            BankDetailRequest request = new BankDetailRequest();
            request.setAcnt(acnt);
            request.setStartDate(LocalDate.parse(args[3]));
            request.setEndDate(LocalDate.parse(args[4]));
            DetailImpl impl = new DetailImpl();
            List<DetailInfo> details = new ArrayList<>();
            do details.addAll(impl.parse(request, bank.answer(impl.pack(request))).getDetails());
            while (impl.isSupportPage() && !impl.isLastPage());
            for (DetailInfo d : details)
                System.out.printf("%s %s debit %s credit %s balance %s %s %s %s%n", d.getTransTime(), d.getCurrency(), d.getDebitAmount(),
                        d.getCreditAmount(), d.getBalance(), d.getOppAccNo(), d.getOppAccName(), d.getExplanation());
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
