/*
 * Backs up the local data folder to S3, and lists and fetches earlier backups. uploadDB zips
 * ./data into a time-stamped archive and uploads it with AWSUtil under the desktop S3 path plus
 * the registration id. It then deletes the local zip, records the upload with the web API and
 * stores the upload time on the registration. getBackList asks the web API for the recorded
 * uploads and returns at most ten of them after sorting, and downloadBackup copies one of them
 * into ./Backup. Failures come back as an empty string or null rather than as exceptions.
 */
package com.app.vs.software.manageanybusiness.util;

import com.app.vs.software.manageanybusiness.model.BackListRow;
import com.app.vs.software.manageanybusiness.model.DBFileUpload;
import com.app.vs.software.manageanybusiness.model.Registration;
import com.app.vs.software.manageanybusiness.service.RegistrationService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DatabaseUtil {
    public final String DEFAULT_STORAGE_LOCATION = "./data";
    public final String BACKUP_LOCATION = "./Backup";
    
    /**
     * Returns "Database Backup successful" only when both the S3 upload and the server record
     * succeed; every other path returns an empty string. With isFromAutoBack true, a backup is
     * skipped when the registration's last backup date falls on today's calendar day.
     */
    public String uploadDB(boolean isFromAutoBack) {
        Registration reg = Util.getRegistration();
        if (reg == null) {
            System.out.println("DatabaseUtil:: not able to get Registration");
            return "";
        }
        
        // This single instant drives both the same-day check and the date parts of the archive
        // name.
        Calendar calendar = Calendar.getInstance();
        if (isFromAutoBack && reg.getLastBackupDate() != null && !reg.getLastBackupDate().trim().isEmpty()) {
            //Already back up saved. Check previous back up date.
            
            Date backDate = DateUtil.getDateTime(reg.getLastBackupDate());
            Calendar backupCalendar = Calendar.getInstance();
            backupCalendar.setTime(backDate);
            
            //Previous back up taken on the same calendar day
            if(calendar.get(Calendar.YEAR) == backupCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == backupCalendar.get(Calendar.DAY_OF_YEAR)) {
                System.out.println("DatabaseUtil:: Today back already completed.");
                    return "";
            }
        }

        String uploadTime = DateUtil.getDateTimeString(new Date());
        // Parts are day_month_year_millis without zero padding, and Calendar months are 0-based,
        // hence the +1. For example, DATE 5, MONTH 2 and YEAR Y give "5_3_Y_" followed by the
        // millisecond time.
        String dateStr = calendar.get(Calendar.DATE)+"_"+(calendar.get(Calendar.MONTH)+1)+"_"+calendar.get(Calendar.YEAR)+"_"+calendar.getTimeInMillis();
        String zipFileName = dateStr + ".zip";
        ZipUtils.zip(DEFAULT_STORAGE_LOCATION, zipFileName);
        File file = new File(zipFileName);

        // The registration id plus a slash keeps each registration's backups in its own folder,
        // because uploadToS3 joins path and name directly.
        String uploadPath = AWSUtil.getConfigValue(Constants.Key.AWS_S3_PATH_DESKTOP) + reg.getRegId() + "/";
        String name = file.getName();
        boolean syncState = AWSUtil.uploadToS3(uploadPath, name, file);
        System.out.println("DatabaseUtil:: syncState=" + syncState);
        String fullPath = uploadPath + name;
        System.out.println("DatabaseUtil:: fullPath=" + fullPath);
        // The local archive is deleted whether or not the upload succeeded, so only the S3 copy
        // can remain.
        boolean isDeleted = file.delete();
        System.out.println("DatabaseUtil:: File deleted=" + isDeleted);

        if (syncState) {
            try {
                //Save in our server
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("regId", reg.getRegId()));
                params.add(new BasicNameValuePair("uploadDate", uploadTime));
                params.add(new BasicNameValuePair("uploadPath", fullPath));

                Gson gson = new Gson();
                String json = WebServiceClient.callWebAPI("uploading/dbFileUpload", params);
                GeneralResponse response = gson.fromJson(json, GeneralResponse.class);
                System.out.println("response:" + response);
                // When the status is not "1", the S3 object stays in place but unrecorded, and the
                // last backup date is left unchanged.
                if (!response.getStatus().equalsIgnoreCase("1")) {
                    return "";
                }

                //Update registation
                RegistrationService registrationService = new RegistrationService();
                Registration registration = registrationService.get();
                registration.setLastBackupDate(uploadTime);
                registrationService.update(registration);
            } catch (IOException | RuntimeException ex) {
                Logger.getLogger(DatabaseUtil.class.getName()).log(Level.SEVERE, null, ex);
                return "";
            }
            return "Database Backup successful";
        }

        return "";

    }

    /**
     * Returns null when there is no registration, when the server reports a status other than "1",
     * or when any step fails. Otherwise it returns up to ten rows, each built from an upload's
     * date and S3 path.
     */
    public ArrayList<BackListRow> getBackList() {
        Registration reg = Util.getRegistration();
        if (reg == null) {
            System.out.println("DatabaseUtil:: not able to get Registration");
            return null;
        }
        
        try {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("regId", reg.getRegId()));

            Gson gson = new Gson();
            String json = WebServiceClient.callWebAPI("uploading/getBackupList", params);
            GeneralResponse response = gson.fromJson(json, GeneralResponse.class);
            System.out.println("response:" + response);
            if (!response.getStatus().equalsIgnoreCase("1")) {
                return null;
            }
            List<DBFileUpload> list = gson.fromJson(response.getData(), new TypeToken<List<DBFileUpload>>() {
            }.getType());
            
            ArrayList<BackListRow> backList = new ArrayList<>();
            for(DBFileUpload dbFile:list) {
                String uploadDate = dbFile.getUploadDate();
                String uploadPath = dbFile.getUploadPath();
                BackListRow row = new BackListRow(uploadDate, uploadPath);
                backList.add(row);
            }
            //Sort from recent backup.
            try {
                // The order is BackListRow's natural ordering, reversed, and the first ten entries
                // are kept. For example, 14 backups yield positions 0 to 9, and 7 backups yield
                // the whole list.
                Collections.sort(backList, Collections.reverseOrder());
                
                ArrayList<BackListRow> last10Backup;
                if(backList.size() < 10) {
                    last10Backup = backList;
                } else {
                    //Get last 10
                    last10Backup = new ArrayList<>();
                    for(int i=0;i<10;i++) {
                        last10Backup.add(backList.get(i));
                    }
                }
                return last10Backup;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            
        } catch (IOException | RuntimeException ex) {
            Logger.getLogger(DatabaseUtil.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Takes the S3 key of a backup and saves the object in ./Backup under the key's last path
     * segment. Returns the absolute path of the saved file, or null on failure.
     */
    public String downloadBackup(String fileS3Path) {
        try {
            File backupDir = new File(BACKUP_LOCATION);
            if (!backupDir.exists()) {
                backupDir.mkdir();
            }
            // File.getName keeps only the text after the last separator, so a key ending in
            // "/12/5_3_Y_123.zip" becomes "5_3_Y_123.zip".
            String fileName = new File(fileS3Path).getName();
            File destFile = new File(backupDir, fileName);
            
            boolean isDownloaded = AWSUtil.downloadFromS3(fileS3Path, destFile);
            if (!isDownloaded)
                return null;
            
            return destFile.getAbsolutePath();
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

}
