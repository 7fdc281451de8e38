package com.app.vs.software.manageanybusiness.sale;

import com.app.vs.software.manageanybusiness.model.Customer;
import com.app.vs.software.manageanybusiness.model.ItemSale;
import com.app.vs.software.manageanybusiness.model.ItemStock;
import com.app.vs.software.manageanybusiness.model.NewSale;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.CustomerService;
import com.app.vs.software.manageanybusiness.service.ItemStockService;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.app.vs.software.manageanybusiness.service.NewSaleService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.Constants.Key;
import com.app.vs.software.manageanybusiness.util.NumberUtil;
import com.app.vs.software.manageanybusiness.util.Util;

import java.awt.Desktop;
import java.io.File;

/**
 * Line and bill amounts, numbering, stock and printing shared by the sale screens.
 */
class SaleUtil {

    /**
     * amount = qty x rate, discount as a percent of it, GST on the taxable value: all IGST, or
     * half CGST and half SGST; profit = taxable - purchase rate x qty.
     */
    static void computeLine(ItemSale line, boolean isIGST) {
        line.setAmount(NumberUtil.getValue2Digit(line.getQty() * line.getRate()));
        line.setDiscValue(NumberUtil.getValue2Digit(line.getAmount() * line.getDiscRate() / 100));
        line.setTaxableValue(NumberUtil.getValue2Digit(line.getAmount() - line.getDiscValue()));
        float half = NumberUtil.getValue2Digit(line.getTaxableValue() * line.getGstRate() / 200);
        line.setiGST(isIGST ? NumberUtil.getValue2Digit(line.getTaxableValue() * line.getGstRate() / 100) : 0);
        line.setcGST(isIGST ? 0 : half);
        line.setsGST(isIGST ? 0 : half);
        line.setTotal(NumberUtil.getValue2Digit(line.getTaxableValue() + line.getcGST() + line.getsGST() + line.getiGST()));
        line.setProfit(NumberUtil.getValue2Digit(line.getTaxableValue() - line.getPurchaseRate() * line.getQty()));
    }

    /**
     * Computes every line, sums them into the bill, and rounds taxable + tax + charges to the
     * rupee.
     */
    static void computeBill(NewSale sale, boolean isIGST) {
        float disc = 0, taxable = 0, cgst = 0, sgst = 0, igst = 0, total = 0, profit = 0;
        for (ItemSale line : sale.getItems()) {
            computeLine(line, isIGST);
            disc += line.getDiscValue();
            taxable += line.getTaxableValue();
            cgst += line.getcGST();
            sgst += line.getsGST();
            igst += line.getiGST();
            total += line.getTotal();
            profit += line.getProfit();
        }
        sale.setTotalDiscValue(NumberUtil.getValue2Digit(disc));
        sale.setTotalTaxableValue(NumberUtil.getValue2Digit(taxable));
        sale.setTotalCGST(NumberUtil.getValue2Digit(cgst));
        sale.setTotalSGST(NumberUtil.getValue2Digit(sgst));
        sale.setTotalIGST(NumberUtil.getValue2Digit(igst));
        sale.setTotal(NumberUtil.getValue2Digit(total));
        sale.setTotalProfit(NumberUtil.getValue2Digit(profit));
        float gross = sale.getTotalTaxableValue() + (float) sale.getTotalTax() + sale.getExtraCharges();
        sale.setRoundOff(NumberUtil.getRoundOffDiff(gross));
        sale.setNetAmount(NumberUtil.roundOffToInt(gross));
    }

    static double due(NewSale sale) {
        return sale.getNetAmount() - (sale.getPaidAmount() + sale.getSettlementAmount());
    }

    /**
     * The larger of NEXT_INVOICE_NUMBER and STARTING_INVOICE_NUMBER (each 1 when unset), moved
     * past numbers already used. The caller saves NEXT_INVOICE_NUMBER one higher after the save.
     */
    static long nextNumber(NewSaleService saleService, KeyValueService keyService) {
        long start = Long.parseLong(keyService.getValule(Key.STARTING_INVOICE_NUMBER, "1").trim());
        long n = Math.max(start, Long.parseLong(keyService.getValule(Key.NEXT_INVOICE_NUMBER, "1").trim()));
        while (saleService.getNewSaleByInvoiceNum(String.valueOf(n)) != null) {
            n++;
        }
        return n;
    }

    /** Adds qty (negative for a sale) to the item's stock row, saving a row when it has none. */
    static void addStock(ItemStockService stockService, ItemSale line, float qty) {
        ItemStock stock = stockService.getByItemId(line.getItemId());
        if (stock == null) {
            stock = new ItemStock();
            stock.setItemId(line.getItemId());
            stock.setName(line.getItemName());
            stock.setPurchaseRate(line.getPurchaseRate());
            stock.setQuantity(qty);
            stockService.save(stock);
        } else {
            stock.setQuantity(stock.getQuantity() + qty);
            stockService.update(stock);
        }
    }

    /** Writes the invoice (or, for a return, the credit note) PDF and opens it. */
    static File print(NewSale sale) {
        Util.setInvoiceType(Integer.parseInt(new KeyValueService().getValule(Key.INVOICE_FORMAT, "1")), true);
        ShopProfile shop = new ShopProfileService().getAll().get(0);
        Customer customer = new CustomerService().getById(sale.getCustomerId());
        File file;
        if (sale.getType() == Constants.TYPE_RETURN) {
            file = new GeneratePdfCreditNote(shop, customer, sale, Util.invoiceType).createPdf();
        } else {
            file = new GeneratePdfInvoice(shop, customer, sale, Util.invoiceType).createPdf();
        }
        try {
            Desktop.getDesktop().open(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
