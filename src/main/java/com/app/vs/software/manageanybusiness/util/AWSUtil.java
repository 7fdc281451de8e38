/*
 * Pulls storage settings from the app's web API into the local key-value store and uses them to
 * move files to and from an S3 bucket. updateConfigurationFromServer sends the registration id to
 * the config endpoint and hands each returned key/value pair to KeyValueService, and
 * getConfigValue reads them back. uploadToS3 and downloadFromS3 each build a new client from the
 * stored access and secret keys, pin it to the AP_SOUTH_1 region, then let useEndpoint override
 * the endpoint. The settings must therefore be fetched before a transfer can reach the intended
 * bucket. Both transfers report success as a boolean and log failures rather than throw them.
 */
package com.app.vs.software.manageanybusiness.util;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.app.vs.software.manageanybusiness.model.Configuration;
import com.app.vs.software.manageanybusiness.service.KeyValueService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AWSUtil {
   
    /**
     * Any exception, from the web call through the saves, is printed and swallowed, leaving
     * earlier values in place; a status other than "1" saves nothing.
     */
    public static void updateConfigurationFromServer() {
        try {
            GeneralRequest request = new GeneralRequest();
            request.setRegId(Util.getRegistration().getRegId());

            Gson gson = new Gson();
            String json = WebServiceClient.callWebAPI("config/getAWSConfigData", gson.toJson(request));
            GeneralResponse response = gson.fromJson(json, GeneralResponse.class);
            if (response.getStatus().equalsIgnoreCase("1")) {
                // The response's data field is itself a JSON string, so it is parsed a second time
                // into a list of Configuration, and each pair goes to saveValue in list order.
                List<Configuration> list = gson.fromJson(response.getData(), new TypeToken<List<Configuration>>() {
                }.getType());
                if (list != null) {
                    KeyValueService service = new KeyValueService();
                    for (Configuration configuration : list) {
                        service.saveValue(configuration.getKey(), configuration.getValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes "" as the fallback, and useEndpoint treats an empty result as an unset setting.
     */
    public static String getConfigValue(String key) {
        KeyValueService service = new KeyValueService();
        String value = service.getValule(key, "");
        return value;
    }

    /**
     * A non-empty AWS_ENDPOINT setting (a compatible storage server such as s3rver) replaces the region's
     * endpoint, with path-style access and plain (not aws-chunked) uploads, which such servers store as sent.
     */
    private static void useEndpoint(AmazonS3 client) {
        String endpoint = getConfigValue("AWS_ENDPOINT");
        if (!endpoint.isEmpty()) {
            client.setEndpoint(endpoint);
            client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).disableChunkedEncoding().build());
        }
    }

    /**
     * The object key is path + name with no separator added, so path must end in "/" to act as a
     * folder, as DatabaseUtil's does. Returns true only once putObject returns; service, client
     * and local I/O errors are logged and yield false.
     */
    public static boolean uploadToS3(String path, String name, File file) {
        boolean uploaded = false;
        String bucketName = getConfigValue("AWS_BUCKET");
        String fileObjKeyName = path + name;

        try {
            AWSCredentials credentials = new BasicAWSCredentials(getConfigValue("AWS_ACCESS_KEY"), getConfigValue("AWS_SECRET_KEY"));
            AmazonS3 s3Client = new AmazonS3Client(credentials);
            // The region is set first so that an AWS_ENDPOINT setting applied next overrides the
            // region's endpoint.
            Region region = Region.getRegion(Regions.AP_SOUTH_1);
            s3Client.setRegion(region);
            useEndpoint(s3Client);
            try (InputStream is = new FileInputStream(file)) {
                // Try-with-resources closes the file stream whether putObject returns or throws.
                s3Client.putObject(new PutObjectRequest(bucketName, fileObjKeyName, is, new ObjectMetadata()));
                uploaded = true;
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                Logger.getLogger(AWSUtil.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (AmazonServiceException e) {
            e.printStackTrace();
        } catch (SdkClientException e) {
            e.printStackTrace();
        }
        return uploaded;
    }

    /**
     * Fetches the object whose key is path from the configured bucket and writes it to file,
     * replacing any existing content. Unlike uploadToS3, it catches every RuntimeException, which
     * covers both AmazonServiceException and SdkClientException.
     */
    public static boolean downloadFromS3(String path, File file) {
        boolean downloaded = false;
        try {
            String key = path;
            System.out.println("key:" + key);
            AWSCredentials credentials = new BasicAWSCredentials(getConfigValue("AWS_ACCESS_KEY"), getConfigValue("AWS_SECRET_KEY"));
            AmazonS3 s3 = new AmazonS3Client(credentials);
            Region region = Region.getRegion(Regions.AP_SOUTH_1);
            s3.setRegion(region);
            useEndpoint(s3);
            S3Object object = s3.getObject(new GetObjectRequest(getConfigValue("AWS_BUCKET"), key));
            // Both streams close when the copy ends. Bytes are copied 1024 at a time until read
            // returns a count of zero or less, and downloaded becomes true only after the whole
            // loop has finished.
            try (S3ObjectInputStream s3is = object.getObjectContent(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] read_buf = new byte[1024];
                int read_len = 0;
                while ((read_len = s3is.read(read_buf)) > 0) {
                    fos.write(read_buf, 0, read_len);
                }
                downloaded = true;
                System.out.println("downloaded:" + downloaded);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException ex) {
            System.out.println("Unable to download file to S3." + ex.getMessage());
            downloaded = false;
        }
        return downloaded;
    }

}
