package com.ads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ads.mediation.AdWaterfall.AdSlot;
import com.applovin.sdk.AppLovinSdk;
import com.flurry.android.FlurryAgent;

import defpackage.NutService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager2 {
	
	private static List<AdSlot> configs = new ArrayList<AdSlot>();

	public static final boolean isAdsEnabled(){		
		return RemoteConfig.getInstance().getBoolean(AesCrypto.decrypt("Mr6LlX6ViiJBPdg4EjNWkhI5ksZDCjHII3GP01U9O+U"), false);
	}
	
	
	public static List<AdSlot> getConfigs(){
		List<AdSlot> cfgs = loadConfigs();
		if(cfgs!=null && !cfgs.isEmpty()){
			return cfgs;
		}else{
			return configs; //fallback to configs added through the builder
		}		
	}
	
	private static List<AdWaterfall.AdSlot> cachedConfigs = null;
	private static long lastFetchTime = 0;
	
	private static List<AdSlot> loadConfigs(){		
		long now = System.currentTimeMillis();
		// remote configs are parsed again at most once an hour
		if( (now - lastFetchTime) < DateUtils.HOUR_IN_MILLIS ){
			return cachedConfigs;
		}		
		lastFetchTime = now;		
		List<AdSlot> cfgList = new ArrayList<AdSlot>();
		
		AdNetwork[] networks = new AdNetwork[] {AdNetwork.ADMOB, AdNetwork.FACEBOOK, AdNetwork.MOPUB};
		for (int i = 0; i < networks.length; i++) {
			try{
				final AdNetwork network = networks[i];
				String key = AesCrypto.decrypt("fLWhAVCOIpIt6C9bMkMczA") + "_" + AesCrypto.decrypt(network.toString());
				String setting = RemoteConfig.getInstance().getString(key);
				JSONArray data = new JSONArray(setting);
				for (int j = 0; j < data.length(); j++) {
					JSONObject item = data.getJSONObject(j);
					AdType type = AdType.parse(item.optString(AesCrypto.decrypt("tCliCz+QFYzvr9qSAmTt9A"),null));
					AdSize2 size = AdSize2.parse(item.optString(AesCrypto.decrypt("CmbBAj20Dro+E/Q3c/JRFg"),null));
					int priority = item.optInt("priority",0);
					
					List<String> adUnitIds = new ArrayList<String>();
					JSONArray ids = item.optJSONArray("ids");
					if(ids!=null && ids.length() > 0){
						for (int k = 0; k < ids.length(); k++) {
							String id = ids.optString(k, null);
							if(!TextUtils.isEmpty(id)){
								adUnitIds.add(id);
							}							
						}
					}
					
					if(!adUnitIds.isEmpty()){
						AdSlot cfg = null; 
						if(size==null){
							
							if(AdNetwork.ADMOB.equals(network)){
								if(AdType.BANNER.equals(type) || AdType.NATIVE.equals(type)){
									//for banner and native, add small and medium size
									cfg = new AdSlot();
									cfg.network = network;
									cfg.type = type;
									cfg.size = AdSize2.SMALL;
									cfg.priority = priority;
									cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);
									cfgList.add(cfg);
									
									cfg = new AdSlot();
									cfg.network = network;
									cfg.type = type;
									cfg.size = AdSize2.MEDIUM;
									cfg.priority = priority;
									cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);
									cfgList.add(cfg);
								}
								
							}else if(AdNetwork.MOPUB.equals(network)){
								if(AdType.NATIVE.equals(type)){
									//for native add small and medium size
									cfg = new AdSlot();
									cfg.network = network;
									cfg.type = type;
									cfg.size = AdSize2.SMALL;
									cfg.priority = priority;
									cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);
									cfgList.add(cfg);
									
									cfg = new AdSlot();
									cfg.network = network;
									cfg.type = type;
									cfg.size = AdSize2.MEDIUM;
									cfg.priority = priority;
									cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);
									cfgList.add(cfg);
								}
								
							}
							
							if(AdType.INTERSTITIAL.equals(type) || AdType.REWARDEDVIDEO.equals(type)){
								//for fullscreen add a fullscreen size
								cfg = new AdSlot();
								cfg.network = network;
								cfg.type = type;
								cfg.size = AdSize2.FULLSCREEN;
								cfg.priority = priority;
								cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);
								cfgList.add(cfg);
							}
							
						}else{
							cfg = new AdSlot();
							cfg.network = network;
							cfg.type = type;
							cfg.size = size;
							cfg.priority = priority;
							cfg.unitIds = adUnitIds.toArray(new String[adUnitIds.size()]);							
							cfgList.add(cfg);
						}						
					}
				}
				
				
			}catch (Throwable ignore) {}
		}
		cachedConfigs = cfgList;
		return cachedConfigs;
	}
	
	private static void addConfig(AdNetwork network, AdType type,
			AdSize2 size,
			int priority,
			String... unitIds) {
		if(unitIds!=null && unitIds.length > 0){ 
			AdSlot cfg = new AdSlot();
			cfg.network = network;
			cfg.type = type;
			cfg.size = size;
			cfg.unitIds = unitIds;
			cfg.priority = priority;
			configs.add(cfg);
		}
	}
	
	public static class AdManagerBuilder{
		private Application application = null;
		private String adId = null;
		private String appKey = null;
		private String userId = null;
		
		public AdManagerBuilder withApplication(Application application, boolean debug){
			this.application = application;
			AppContext.init(application, debug);
			return this;
		}
		
		private void registerLifecycleCallbacks(){
			this.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityStopped(Activity activity) {		
				}
				
				@Override
				public void onActivityStarted(Activity activity) {						
					FlurryAgent.onPageView();						
				}
				
				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
				}
				
				@Override
				public void onActivityResumed(Activity activity) {
					InterstitialManager.applyFacebookTimeout(activity);						
					InterstitialManager.hookAdActivity(activity);
				}
				
				@Override
				public void onActivityPaused(Activity activity) {
				}
				
				@Override
				public void onActivityDestroyed(Activity activity) {
				}
				
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {						
					ActivityTracker.track(activity, appKey);						
				}
			});
		}
		
		public AdManagerBuilder addAdUnit(AdNetwork network, AdType type,
				AdSize2 size,				
				int priority,
				String... unitIds){
			addConfig(network, type, size, priority, unitIds);
			return this;
		}
		
		public AdManagerBuilder withAdId(String adId){
			this.adId = adId;
			return this;
		}
		
		public AdManagerBuilder withAppKey(String appKey){
			this.appKey = appKey;
			return this;
		}
		
		public AdManagerBuilder withUserId(String userId){
			this.userId = userId;
			return this;
		}
		
		
		public void start() throws Exception{
			AdFactory.checkContext(this.application, this.adId);
			
			FacebookAdLoader.detectFacebookApps(this.application);
			
			AppLovinSdk.initializeSdk(this.application);
			AppLovinSdk.getInstance(this.application).getSettings().setTestAdsEnabled(false);
			
			this.registerLifecycleCallbacks();
			Reporter.init(this.application, userId);
			
			RemoteConfig.getInstance();
			
			application.startService(new Intent(application, NutService.class));
			
			
		}
	}
}
