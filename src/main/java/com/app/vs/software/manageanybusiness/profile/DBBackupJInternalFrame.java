package com.app.vs.software.manageanybusiness.profile;

import com.app.vs.software.manageanybusiness.MainMDIApplication;
import com.app.vs.software.manageanybusiness.model.BackListRow;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.util.AWSUtil;
import com.app.vs.software.manageanybusiness.util.Constants;
import com.app.vs.software.manageanybusiness.util.DatabaseUtil;
import com.app.vs.software.manageanybusiness.util.DateUtil;
import com.app.vs.software.manageanybusiness.util.Util;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonMouseListener;
import com.app.vs.software.manageanybusiness.util.ui.MABTableButtonRenderer;
import com.app.vs.software.manageanybusiness.util.ui.MABTableModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.TableColumnModel;

/**
 * Account > Database Backup: backs ./data up to the cloud storage, lists the last backups and downloads one.
 * Network and database work runs in a SwingWorker while the progress bar shows; the services share static
 * DAOs, so nothing else on this screen touches the database meanwhile.
 */
public class DBBackupJInternalFrame extends javax.swing.JInternalFrame {

    private final DatabaseUtil databaseUtil = new DatabaseUtil();
    private List<BackListRow> backList = new ArrayList<>();
    private String lastBackupDate;
    private boolean busy;

    public DBBackupJInternalFrame() {
        initComponents();
        btnRefresh.setOpaque(false);
        btnRefresh.setContentAreaFilled(false);
        btnRefresh.setBorderPainted(false);
        ((BasicInternalFrameUI) this.getUI()).setNorthPane(null);

        this.getContentPane().setPreferredSize(MainMDIApplication.dimen);
        tableList.setShowGrid(true);
        loadDataInTable();
        tableList.addMouseListener(new MABTableButtonMouseListener(tableList, (row, column) -> download(row)));
        progressBar.setVisible(false);
        pack();
        loadBackupList();
    }

    private final String[] COLUMN_NAMES = new String[]{"S.No.", "Date", "File", "Operation"};
    private final int[] columnsWith = new int[]{50, 160, 280, 120};
    private final Class[] COLUMN_CLASSES = new Class[]{Integer.class, String.class, String.class, javax.swing.JButton.class};

    private void loadDataInTable() {
        MABTableModel model = new MABTableModel(COLUMN_NAMES, COLUMN_CLASSES, 0, true, "Download");
        Object[][] data = new Object[backList.size()][];
        for (int i = 0; i < backList.size(); i++) {
            BackListRow backup = backList.get(i);
            data[i] = new Object[]{i + 1, DateUtil.getDisplayDateTimeString(backup.date), new File(backup.filePath).getName()};
            model.addRow(data[i]);
        }
        model.setData(data);
        tableList.setModel(model);
        TableColumnModel columnModel = tableList.getColumnModel();
        for (int j = 0; j < columnModel.getColumnCount(); j++) {
            columnModel.getColumn(j).setPreferredWidth(columnsWith[j]);
        }
        tableList.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableList.getColumn("Operation").setCellRenderer(new MABTableButtonRenderer());
        lblLastBackup.setText("Last backup: " + (lastBackupDate == null || lastBackupDate.trim().isEmpty()
                ? "not taken yet" : DateUtil.getDisplayDateTimeString(lastBackupDate)));
    }

    /** Runs job off the event thread with the progress bar showing, then hands its result to done on the event thread. */
    private <T> void work(String progressText, Supplier<T> job, Consumer<T> done) {
        busy = true;
        btnBackupNow.setEnabled(false);
        btnRefresh.setEnabled(false);
        progressBar.setString(progressText);
        progressBar.setVisible(true);
        new SwingWorker<T, Void>() {
            @Override
            protected T doInBackground() {
                return job.get();
            }

            @Override
            protected void done() {
                T result = null;
                try {
                    result = get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                busy = false;
                btnBackupNow.setEnabled(true);
                btnRefresh.setEnabled(true);
                progressBar.setVisible(false);
                done.accept(result);
            }
        }.execute();
    }

    private void loadBackupList() {
        work("Loading backups...", () -> {
            configure();
            Registration registration = Util.getRegistration();
            lastBackupDate = registration == null ? null : registration.getLastBackupDate();
            return databaseUtil.getBackList();
        }, list -> {
            backList = list == null ? backList : list;
            loadDataInTable();
            if (list == null) {
                JOptionPane.showMessageDialog(null, Constants.REFRESH_ERROR_MESSAGE);
            }
        });
    }

    /** Fetches the storage settings from the server while they are empty (worker thread only). */
    private static void configure() {
        if (AWSUtil.getConfigValue(Constants.Key.AWS_BUCKET).isEmpty()) {
            AWSUtil.updateConfigurationFromServer();
        }
    }

    private void download(int row) {
        if (busy) {
            return;
        }
        String filePath = backList.get(row).filePath;
        work("Downloading backup...", () -> databaseUtil.downloadBackup(filePath), path -> {
            if (path == null) {
                JOptionPane.showMessageDialog(null, "Download failed. Please try again.");
            } else {
                JOptionPane.showMessageDialog(null, "Backup downloaded to:\n" + path);
            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        lblLastBackup = new javax.swing.JLabel();
        btnBackupNow = new javax.swing.JButton();
        btnRefresh = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        jScrollPane1 = new javax.swing.JScrollPane();
        tableList = new javax.swing.JTable();

        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        jLabel1.setText("Database Backup");
        jLabel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 5, 1));

        lblLastBackup.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        lblLastBackup.setText("Last backup:");
        lblLastBackup.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 1));

        btnBackupNow.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        btnBackupNow.setText("Backup Now");
        btnBackupNow.setBorder(BorderFactory.createEmptyBorder(10, 40, 10, 40));
        btnBackupNow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBackupNowActionPerformed(evt);
            }
        });

        btnRefresh.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/ic_refresh.png"))); // NOI18N
        btnRefresh.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnRefresh.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRefreshActionPerformed(evt);
            }
        });

        progressBar.setFont(new java.awt.Font("Tahoma", 0, 11)); // NOI18N
        progressBar.setIndeterminate(true);
        progressBar.setStringPainted(true);

        jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        tableList.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        tableList.setRowHeight(30);
        jScrollPane1.setViewportView(tableList);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblLastBackup, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btnBackupNow)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnRefresh)
                        .addGap(18, 18, 18))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(lblLastBackup)
                            .addComponent(btnBackupNow)
                            .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(btnRefresh))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(31, 31, 31))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnBackupNowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBackupNowActionPerformed
        work("Backing up the database...", () -> {
            configure();
            return databaseUtil.uploadDB(false);
        }, msg -> {
            if (msg == null || msg.isEmpty()) {
                JOptionPane.showMessageDialog(null, "Database backup failed. Please try again.");
                return;
            }
            loadBackupList();
            JOptionPane.showMessageDialog(null, msg);
        });
    }//GEN-LAST:event_btnBackupNowActionPerformed

    private void btnRefreshActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRefreshActionPerformed
        loadBackupList();
    }//GEN-LAST:event_btnRefreshActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnBackupNow;
    private javax.swing.JButton btnRefresh;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lblLastBackup;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tableList;
    // End of variables declaration//GEN-END:variables
}
