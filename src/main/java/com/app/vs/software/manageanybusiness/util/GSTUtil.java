/*
 * Maps state names to numeric codes and decides whether a sale is charged as IGST. getStateList
 * and getStateCode both rebuild the same name-to-code HashMap on each call, so the names a combo
 * box shows are exactly the keys getStateCode accepts. isIGST reads the first shop profile through
 * ShopProfileService and compares its address state with the given one. With no profile saved, it
 * shows a dialog and answers false.
 */
package com.app.vs.software.manageanybusiness.util;

import com.app.vs.software.manageanybusiness.model.ShopProfile;
import com.app.vs.software.manageanybusiness.service.ShopProfileService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

public class GSTUtil {
	
	
	public static ArrayList<String> getStateList() {
		
		HashMap<String, Integer> map = getStateMap();
		
		Set<String> keySet = map.keySet();
		
		ArrayList<String> list  = new ArrayList<String>();
		// '-' sorts before any capital letter, so after Collections.sort the placeholder stays at
		// index 0, the position Validation.isSelectedAnyOption treats as nothing chosen.
		list.add("- Select -");
		list.addAll(keySet);
		Collections.sort(list);
		return list;
	}
	
	public static int getStateCode(String state){
		HashMap<String, Integer> map = getStateMap();
		
		// The lookup is exact and case-sensitive, so an unknown name, a differently cased name or
		// null all give -1.
		Integer i = map.get(state);
		int value = -1;
		if(i !=null) {
			value = i;
		}
		return value;
	}
	
	/**
	 * Keys are upper-case names, and the map is built fresh on every call, so an edit here reaches
	 * both public lookups at once.
	 */
	private static HashMap<String, Integer> getStateMap(){
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("JAMMU AND KASHMIR", 1);
		map.put("HIMACHAL PRADESH", 2);
		map.put("PUNJAB", 3);
		map.put("CHANDIGARH", 4);
		map.put("UTTARAKHAND", 5);
		map.put("HARYANA", 6);
		map.put("DELHI", 7);
		map.put("RAJASTHAN", 8);
		map.put("UTTAR PRADESH", 9);
		map.put("BIHAR", 10);
		map.put("SIKKIM", 11);
		map.put("ARUNACHAL PRADESH", 12);
		map.put("NAGALAND", 13);
		map.put("MANIPUR", 14);
		map.put("MIZORAM", 15);
		map.put("TRIPURA", 16);
		map.put("MEGHLAYA", 17);
		map.put("ASSAM", 18);	
		map.put("WEST BENGAL", 19);
		map.put("JHARKHAND", 20);
		map.put("ODISHA", 21);
		map.put("CHATTISGARH", 22);
		map.put("MADHYA PRADESH", 23);
		map.put("GUJARAT", 24);
		map.put("DAMAN AND DIU", 25);
		map.put("DADRA AND NAGAR HAVELI", 26);
		map.put("MAHARASHTRA", 27);	
		map.put("KARNATAKA", 29);
		map.put("GOA", 30);			
		map.put("LAKSHWADEEP", 31);
		map.put("KERALA", 32);
		map.put("TAMIL NADU", 33);
		map.put("PUDUCHERRY", 34);
		map.put("ANDAMAN AND NICOBAR ISLANDS", 35);
		map.put("TELANGANA", 36);
		map.put("ANDHRA PRADESH", 37);
		return map;
	}
	
	/** 
	 * in gst, when shop state is diff than customer state(IGST)
	 * else CGST/SGST
	 * @param state
	 * @return boolean true if IGST is applicable
	 */
	public static boolean isIGST(String state) {
		boolean isIGST = false;
		ShopProfileService shopProfileService = new ShopProfileService();
		List<ShopProfile> list = shopProfileService.getAll();
		// Only the first profile in the list counts; an empty or null list takes the dialog
		// branch.
		if(list !=null && !list.isEmpty()) {
			ShopProfile shopProfile = list.get(0);
			System.out.println("isIGST()::State:"+state);
			// A blank or null customer state, or a profile without an address state, leaves the
			// result false, so CGST/SGST applies.
			if(shopProfile !=null && state !=null && !state.trim().isEmpty()) {
				if(shopProfile.getAddress() !=null && shopProfile.getAddress().getState() !=null) {
					// The comparison ignores case, so "punjab" against a shop state of "PUNJAB"
					// gives false.
					if(!state.equalsIgnoreCase(shopProfile.getAddress().getState())) {
						isIGST = true;
					}
				}
			}
			System.out.println("isIGST()::isIGST:"+isIGST);
			return isIGST;
		}else {
			String msg = "Please complete Shop Profile details from Account menu.";
			JOptionPane.showMessageDialog(null, msg);
			return false;
		}
	}
}
