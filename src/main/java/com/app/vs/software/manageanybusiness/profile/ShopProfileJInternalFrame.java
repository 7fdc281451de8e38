package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.Address;
import com.app.vs.software.manageanybusiness.model.Bank;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.GSTUtil;
import com.app.vs.software.manageanybusiness.util.Validation;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;
import com.app.vs.software.manageanybusiness.util.ui.ReloadBankDataCallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Edits the one shop profile that invoices, estimates and reports print: the first saved row, or
 * a new one. Banks, logo and signature are kept on the profile and stored with Save.
 */
public class ShopProfileJInternalFrame extends javax.swing.JInternalFrame implements ReloadBankDataCallBack {

    private final ShopProfileService shopProfileService;
    private ShopProfile shopProfile;
    private MABTableModel model;

    public ShopProfileJInternalFrame() {
        initComponents();
        shopProfileService = new ShopProfileService();
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        List<ShopProfile> list = shopProfileService.getAll();
        shopProfile = list != null && !list.isEmpty() ? list.get(0) : new ShopProfile();
        loadProfile();

        tableBanks.setShowGrid(true);
        tableBanks.addMouseListener(new MABTableButtonMouseListener(tableBanks, (row, column) -> {
            openBankDialog(row, shopProfile.getBanks().get(row));
        }));
        loadBanks();
        pack();
    }

    private void loadProfile() {
        tfShopName.setText(shopProfile.getShopName());
        tfMobile.setText(shopProfile.getMobileNum());
        tfGSTIN.setText(shopProfile.getGSTIN());
        taNote.setText(shopProfile.getInvoiceNote());
        tfLogoPath.setText(shopProfile.getLogoImgPath());
        tfSignPath.setText(shopProfile.getSignImgPath());
        Address address = shopProfile.getAddress();
        if (address != null) {
            tfBuildingArea.setText(address.getBuildingArea());
            tfCity.setText(address.getCity());
            tfZipCode.setText(address.getZipCode());
            cbState.setSelectedItem(address.getState());
        }
    }

    private void loadBanks() {
        model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true);
        List<Bank> banks = shopProfile.getBanks();
        Object[][] data = new Object[banks.size()][COLUMN_NAMES.length];
        for (int i = 0; i < banks.size(); i++) {
            Bank bank = banks.get(i);
            data[i] = new Object[]{i + 1, bank.getBankName(), bank.getAccountNum(), bank.getBranchName(), bank.getIfsCode()};
            model.addRow(data[i]);
        }
        model.setData(data);
        tableBanks.setModel(model);
        tableBanks.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        // Invoices print the banks in slots 0 and 1 only.
        btnAddBank.setEnabled(banks.size() < 2);
    }

    /**
     * Puts the bank at its slot: replaces an existing one, or appends at the end of the list.
     */
    @Override
    public String reloadData(int slot, Bank bank) {
        List<Bank> banks = shopProfile.getBanks();
        String msg = slot < banks.size() ? "Bank details updated." : "Bank details added.";
        if (slot < banks.size()) {
            banks.set(slot, bank);
        } else {
            banks.add(bank);
        }
        loadBanks();
        return msg + " Click Save to store the shop profile.";
    }

    private void openBankDialog(int slot, Bank bank) {
        AddUpdateBankDialog dialog = new AddUpdateBankDialog(null, true, slot, bank, this);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * The chosen image file's bytes, shown by its path in the field; null when cancelled or unreadable.
     */
    private byte[] chooseImage(JTextField tfPath) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Images (jpg, png, gif)", "jpg", "jpeg", "png", "gif"));
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            try {
                byte[] bytes = Files.readAllBytes(file.toPath());
                tfPath.setText(file.getAbsolutePath());
                return bytes;
            } catch (IOException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, Constants.ERROR_PREFIX + e.getMessage());
            }
        }
        return null;
    }

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Bank Name", "Account No.", "Branch", "IFS Code", "Operation"};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, String.class, String.class, javax.swing.JButton.class};

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        tfShopName = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        tfMobile = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        tfBuildingArea = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        tfCity = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        cbState = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        tfStateCode = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        tfZipCode = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        tfGSTIN = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        btnLogo = new javax.swing.JButton();
        tfLogoPath = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        btnSign = new javax.swing.JButton();
        tfSignPath = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        taNote = new javax.swing.JTextArea();
        jLabel13 = new javax.swing.JLabel();
        btnAddBank = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tableBanks = new javax.swing.JTable();
        lblError = new javax.swing.JLabel();
        btnSave = new javax.swing.JButton();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Shop Profile");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 0, 5, 1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setText("Shop Name*");

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setText("Mobile*");

        tfMobile.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfMobileKeyTyped(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel4.setText("Address*");

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel5.setText("City*");

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel6.setText("State*");

        cbState.setModel(new javax.swing.DefaultComboBoxModel<>(GSTUtil.getStateList().toArray(new String[0])));
        cbState.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbStateActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel7.setText("State Code");

        tfStateCode.setEditable(false);

        jLabel8.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel8.setText("Zip Code");

        tfZipCode.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                tfZipCodeKeyTyped(evt);
            }
        });

        jLabel9.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel9.setText("GSTIN");

        jLabel10.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel10.setText("Logo");

        btnLogo.setText("Choose...");
        btnLogo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLogoActionPerformed(evt);
            }
        });

        tfLogoPath.setEditable(false);

        jLabel11.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel11.setText("Signature");

        btnSign.setText("Choose...");
        btnSign.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSignActionPerformed(evt);
            }
        });

        tfSignPath.setEditable(false);

        jLabel12.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel12.setText("Invoice Note");

        taNote.setColumns(20);
        taNote.setLineWrap(true);
        taNote.setRows(3);
        taNote.setWrapStyleWord(true);
        jScrollPane1.setViewportView(taNote);

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel13.setText("Bank Details");

        btnAddBank.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnAddBank.setText("Add Bank");
        btnAddBank.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddBankActionPerformed(evt);
            }
        });

        tableBanks.setRowHeight(30);
        jScrollPane2.setViewportView(tableBanks);

        lblError.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblError.setForeground(new java.awt.Color(255, 0, 0));

        btnSave.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnSave.setText("Save");
        btnSave.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel4)
                            .addComponent(jLabel6)
                            .addComponent(jLabel8)
                            .addComponent(jLabel10))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(tfShopName, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfBuildingArea, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbState, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfZipCode, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnLogo)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tfLogoPath, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel5)
                            .addComponent(jLabel7)
                            .addComponent(jLabel9)
                            .addComponent(jLabel11))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(tfMobile, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfCity, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfStateCode, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addComponent(tfGSTIN, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(btnSign)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(tfSignPath, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(jLabel12)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addGap(18, 18, 18)
                        .addComponent(btnAddBank))
                    .addComponent(jScrollPane2)
                    .addComponent(lblError)
                    .addComponent(btnSave))
                .addGap(20, 20, 20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(tfShopName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(tfMobile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(tfBuildingArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(tfCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(cbState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7)
                    .addComponent(tfStateCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(tfZipCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(tfGSTIN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(btnLogo)
                    .addComponent(tfLogoPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11)
                    .addComponent(btnSign)
                    .addComponent(tfSignPath, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(btnAddBank))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblError, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnSave)
                .addGap(20, 20, 20))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void tfMobileKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfMobileKeyTyped
        Validation.acceptValidateMobileNum(evt, tfMobile);
    }//GEN-LAST:event_tfMobileKeyTyped

    private void tfZipCodeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfZipCodeKeyTyped
        Validation.acceptValidZipCode(evt, tfZipCode);
    }//GEN-LAST:event_tfZipCodeKeyTyped

    private void cbStateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbStateActionPerformed
        tfStateCode.setText(cbState.getSelectedIndex() > 0 ? String.valueOf(GSTUtil.getStateCode(cbState.getSelectedItem().toString())) : "");
    }//GEN-LAST:event_cbStateActionPerformed

    private void btnLogoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLogoActionPerformed
        byte[] bytes = chooseImage(tfLogoPath);
        if (bytes != null) {
            shopProfile.setLogoPhoto(bytes);
            shopProfile.setLogoImgPath(tfLogoPath.getText());
        }
    }//GEN-LAST:event_btnLogoActionPerformed

    private void btnSignActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSignActionPerformed
        byte[] bytes = chooseImage(tfSignPath);
        if (bytes != null) {
            shopProfile.setSignPhoto(bytes);
            shopProfile.setSignImgPath(tfSignPath.getText());
        }
    }//GEN-LAST:event_btnSignActionPerformed

    private void btnAddBankActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddBankActionPerformed
        openBankDialog(shopProfile.getBanks().size(), null);
    }//GEN-LAST:event_btnAddBankActionPerformed

    private void btnSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveActionPerformed
        // Invoices and reports print the address parts without a null check, so all are saved.
        if (!Validation.isValidString(tfShopName.getText(), "shop name", lblError)
                || !Validation.isValidMobileNum(tfMobile.getText().trim(), lblError)
                || !Validation.isValidString(tfBuildingArea.getText(), "address", lblError)
                || !Validation.isValidString(tfCity.getText(), "city", lblError)
                || !Validation.isSelectedAnyOption(cbState.getSelectedIndex(), "state", lblError)) {
            return;
        }
        shopProfile.setShopName(tfShopName.getText().trim());
        shopProfile.setMobileNum(tfMobile.getText().trim());
        Address address = new Address();
        address.setBuildingArea(tfBuildingArea.getText().trim());
        address.setCity(tfCity.getText().trim());
        address.setZipCode(tfZipCode.getText().trim());
        address.setState(cbState.getSelectedItem().toString());
        address.setStateCode(String.valueOf(GSTUtil.getStateCode(address.getState())));
        shopProfile.setAddress(address);
        shopProfile.setGSTIN(tfGSTIN.getText().trim());
        shopProfile.setInvoiceNote(taNote.getText().trim());
        Registration registration = new RegistrationService().get();
        if (registration != null) {
            shopProfile.setRegId(registration.getRegId());
        }
        String msg;
        try {
            if (shopProfile.getNewId() == null) {
                shopProfileService.save(shopProfile);
                msg = Constants.SAVE_SUCCESS_MESSAGE;
            } else {
                shopProfileService.update(shopProfile);
                msg = Constants.UPDATE_SUCCESS_MESSAGE;
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg = Constants.SAVE_ERROR_MESSAGE;
        }
        JOptionPane.showMessageDialog(null, msg);
    }//GEN-LAST:event_btnSaveActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAddBank;
    private javax.swing.JButton btnLogo;
    private javax.swing.JButton btnSave;
    private javax.swing.JButton btnSign;
    private javax.swing.JComboBox<String> cbState;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblError;
    private javax.swing.JTextArea taNote;
    private javax.swing.JTable tableBanks;
    private javax.swing.JTextField tfBuildingArea;
    private javax.swing.JTextField tfCity;
    private javax.swing.JTextField tfGSTIN;
    private javax.swing.JTextField tfLogoPath;
    private javax.swing.JTextField tfMobile;
    private javax.swing.JTextField tfShopName;
    private javax.swing.JTextField tfSignPath;
    private javax.swing.JTextField tfStateCode;
    private javax.swing.JTextField tfZipCode;
    // End of variables declaration//GEN-END:variables
}
