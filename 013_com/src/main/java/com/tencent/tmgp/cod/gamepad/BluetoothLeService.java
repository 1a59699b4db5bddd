/*
 * Runs an Android bound service that connects to one BLE game controller over GATT, turns its
 * input reports into broadcast intents, and writes vibration commands to it. A caller binds
 * through LocalBinder, then calls init, then connect, and after service discovery calls
 * ChangeToEncodeCharacteristic. The write completion from that call starts a loop in which each
 * finished read of the input characteristic issues the next one. Every value read or notified
 * passes through broadcastUpdate, which skips repeats, optionally decrypts, and hands the bytes to
 * parseData for button, stick and hat decoding. Alert queues a request for a background thread
 * that stops the read loop, waits on writeLock until the last read finishes, then writes the
 * vibration bytes; close stops that thread and releases the GATT handle.
 */
package com.tencent.tmgp.cod.gamepad;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("NewApi")
public class BluetoothLeService extends Service
{
	private static final String TAG = "GamepadBle";
	
	/**
	 * KEY_CODE_FROM_SERVICE_SDK is the action of every intent parseData sends; the other three
	 * name the extras of the input broadcast.
	 */
	private final static String KEY_INDEX            = "KEY_INDEX";
	private final static String KEY_CODE             = "KEY_CODE";
	private final static String KEY_3D                = "KEY_3D";
	private final static String KEY_CODE_FROM_SERVICE_SDK = "KEY_CODE_FROM_SERVICE_SDK";
	
	/**
	 * Actions broadcast with no extras from the GATT callback when the connection comes up, drops,
	 * or finishes service discovery.
	 */
	public final static String ACTION_GATT_CONNECTED           = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
	public final static String ACTION_GATT_DISCONNECTED        = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	
	/**
	 * Parsed once from GattAttributes for callers that match services by UUID object; the methods
	 * here compare UUID strings instead.
	 */
	public final static UUID GAMESIR_BLE_SERVICE_UUID = UUID.fromString(GattAttributes.GAMESIR_BLE_SERVICE_UUID_STR);
	
	private BluetoothManager                        m_BluetoothManager;
	private BluetoothAdapter                        m_BluetoothAdapter;
	/**
	 * Set by connect and cleared by disconnect or close; getSupportedGattServices,
	 * readCharacteristic and close check it for null.
	 */
	private BluetoothGatt                           m_BluetoothGatt;

	
    /**
     * Latest axis values sent as KEY_3D: indexes 0 to 5 come from report bytes 2 to 7, and indexes
     * 6 and 7 from the hat nibble.
     */
    float[] m_MotionValue = new float[8];
    /**
     * Button states sent as KEY_CODE, each 0 or 1: indexes 0 to 9 and 14 to 16 come from bits of
     * report bytes 8 and 9, and indexes 10 to 13 come from bits of m_HatChange.
     */
    int[] m_BtnValue = new int[17];
    /**
     * Bit mask derived from the hat nibble of an input report; it is 0 when the nibble is 0 or
     * above 8.
     */
    public int m_HatChange;
    
    /**
     * Target of writeCharactertisticData; only ChangeToEncodeCharacteristic sets it, so until then
     * writes log and return.
     */
    public BluetoothGattCharacteristic m_BleGC = null;
    
    private final IBinder m_Binder = new LocalBinder();
    
    /**
     * While true, each completed read of the input characteristic issues the next read; stopRead
     * clears it and readCharacteristic sets it again.
     */
    private boolean m_IsRunning = true;
    
    /**
     * Bytes of the last characteristic value passed on, used to drop reports identical to the
     * previous one.
     */
    private byte[] m_LastDatas = null;
    
    /**
     * Requests for the alert thread: a positive value triggers one vibration write, and any value
     * of zero or less, such as the -1 put by close, ends the thread.
     */
    private BlockingQueue<Integer> alertQueue = new LinkedBlockingQueue();
    
    /**
     * 震动数据写入线程
     */
    private Thread alertThread = null;
    
    /**
     * Time of the last write to m_BleGC in milliseconds; writeAlertData keeps at least 300 ms
     * between writes.
     */
    private long lastWriteTime = 0;
    
    /**
     * canWrite, readInFlight and closing form the handshake between the read loop and the alert
     * thread under writeLock: canWrite opens the gate once no read is outstanding, and closing
     * releases a waiting thread during close.
     */
    private boolean canWrite = false;
    
    /**
     * True from just before a read request until that read completes after stopRead, or reset at
     * once if the request is refused.
     */
    private volatile boolean readInFlight = false;
    
    private volatile boolean closing = false;
    
    private Object writeLock = new Object();
    
    /**
     * Lets a client in the same process that binds to the service get this instance and call its
     * methods directly.
     */
    public class LocalBinder extends Binder 
    {
        public BluetoothLeService getService() 
        {
            return BluetoothLeService.this;
        }
    }
	
    //状态回调
    private final BluetoothGattCallback m_GattCallback = new BluetoothGattCallback() {
        // Receives GATT events for the handle opened by connect and drives the read loop; these
        // callbacks share m_IsRunning, readInFlight and canWrite with the alert thread.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                int newState) 
        {
        	Log.d(TAG, "On Connection State Changed.");
        	
            if (newState == BluetoothProfile.STATE_CONNECTED) {//连接成功
            	Log.d(TAG, "On Connect Succ, Begin to discover services.");
                
            	// The connection is announced before discovery starts;
            	// ACTION_GATT_SERVICES_DISCOVERED follows only if discovery succeeds, and a
            	// refused discovery request is only logged.
            	broadcastUpdate(ACTION_GATT_CONNECTED);
            	
                // Attempts to discover services after successful connection.
                if (m_BluetoothGatt.discoverServices() == false) {
                	Log.e(TAG, "DiscoverServices failed!");
				}
            } 
            //连接断开
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            	Log.d(TAG, "On connect failed.");
            	broadcastUpdate(ACTION_GATT_DISCONNECTED);
                // The callback's own handle is closed here; this path does not clear
                // m_BluetoothGatt.
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) 
        {
            // ChangeToEncodeCharacteristic relies on the service list that a successful discovery
            // fills in.
            if (status == BluetoothGatt.GATT_SUCCESS) {
            	Log.d(TAG, "On discover Succ.");
            	broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            	boolean useEncode  = GamePad.BLEUseEncode;
            }
            else
            {
            	Log.d(TAG, "onServicesDiscovered received: " + status);
            }
        }

        // Completes one step of the read loop, only for the two input characteristics: the value
        // is parsed and broadcast, then the next read is issued while m_IsRunning holds. After
        // stopRead, the next completed read clears readInFlight and sets canWrite under writeLock
        // to wake writeAlertData.
        @Override
        //读取完成后回调
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status)
        {
            if (status == BluetoothGatt.GATT_SUCCESS) 
            {
            	if(GattAttributes.GAMESIR_BLE_CHARACTERISTICS_HANDLE_UUID_STR.equals(characteristic.getUuid().toString())||
            		GattAttributes.GAMESIR_BLE_CHARACTERISTICS_ENCODE_HANDLE_UUID_STR.equals(characteristic.getUuid().toString()))
            	{
		    		broadcastUpdate(KEY_CODE_FROM_SERVICE_SDK, characteristic);
		    		//读取数据
		    		if (m_IsRunning) {
		    			readCharacteristic(characteristic);
					}
		    		else {
		    			synchronized (writeLock) {
		    				readInFlight = false;
		    				canWrite = true;
		    				writeLock.notifyAll();
						}
					}
            	}
            }
        }

        // Notifications take the same parsing path as reads but do not touch the read loop or the
        // write handshake.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic) {
            broadcastUpdate(KEY_CODE_FROM_SERVICE_SDK, characteristic);
        }
        
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        	super.onCharacteristicWrite(gatt, characteristic, status);
        	
        	// Completion of any write, whether the mode command or vibration data, issues a read
        	// of the written characteristic regardless of status; readCharacteristic sets
        	// m_IsRunning again, so this restarts the loop that writeAlertData stopped.
        	readCharacteristic(characteristic);
        };
        
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        	super.onReadRemoteRssi(gatt, rssi, status);
        };
        
		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
			super.onReliableWriteCompleted(gatt, status);
		}
		
		@Override
		public void onDescriptorRead(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorRead(gatt, descriptor, status);
		}
		
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
		}
    };

    @Override
    public IBinder onBind(Intent intent) 
    {
        return m_Binder;
    }
    
    /**
     * Unbinding tears down the alert thread and the GATT handle through close.
     */
    @Override
    public boolean onUnbind(Intent intent) 
    {
        close();
        return super.onUnbind(intent);
    }
    
    /**
     * Fetches the adapter and starts the alert thread; it must succeed before connect, which
     * returns false while m_BluetoothAdapter is null. The thread is created only when none exists,
     * and close clears alertThread, so a call after close builds a fresh one.
     */
    public boolean init()
    {
    	// For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        if (m_BluetoothManager == null) 
        {
        	m_BluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (m_BluetoothManager == null) 
            {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        m_BluetoothAdapter = m_BluetoothManager.getAdapter();
        if (m_BluetoothAdapter == null) 
        {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        
        if (alertThread == null){
        	// closing is reset so that a thread made after an earlier close does not skip its wait
        	// in writeAlertData.
        	closing = false;
        	alertThread = new Thread(new Runnable() {
				
        		@Override
        		public void run() {
        			try {
        				// take blocks until Alert or close puts a value; each positive value runs
        				// one full write cycle before the next is taken, so requests queued during
        				// a cycle are handled one after another.
        				int value = alertQueue.take();
        				while (value > 0 ){
        					writeAlertData();
        					value = alertQueue.take();
        				}
        			}catch(Exception e){
        			}
        		}
        	});
		}
        
        if (alertThread.isAlive() == false) {
        	alertThread.start();
        }
        
        return true;
    }
    
    /**
     * Callers on any thread only queue the request, and the alert thread does the waiting and
     * writing. Several calls in a row queue several writes, each spaced at least 300 ms apart.
     */
    public void Alert(){
    	try {
			Log.d(TAG, "alertQueue put 1");
			alertQueue.put(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Returns true once the connection attempt is started, not when it completes; the outcome
     * arrives later in onConnectionStateChange. False means init has not succeeded or the address
     * is null.
     */
    public boolean connect(final String address)
    {
    	Log.d(TAG, "Connect to Gatt.");
        if (m_BluetoothAdapter == null || address == null) 
        {
            return false;
        }

        final BluetoothDevice device = m_BluetoothAdapter.getRemoteDevice(address);
        if (device == null) 
        {
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        m_BluetoothGatt = device.connectGatt(this, false, m_GattCallback);
        return true;
    }
    
    /**
     * Requests a disconnect and drops the reference without closing it; the disconnect callback
     * closes the handle, and a later close returns at once because m_BluetoothGatt is null.
     */
    public void disconnect() 
    {
        if (m_BluetoothAdapter == null || m_BluetoothGatt == null) 
        {
        	Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        m_BluetoothGatt.disconnect();
        m_BluetoothGatt = null;
    }
    
	/**
	 * The order matters: -1 is queued to end the thread's take loop, closing is set under
	 * writeLock to release a thread waiting in writeAlertData, and the GATT handle is closed only
	 * after join returns, once any write the thread was making has finished.
	 */
	public void close(){
		
		// With no handle nothing is released, the alert thread included.
		if (m_BluetoothGatt == null) return;
		
		if (alertThread != null) {
			try {
				alertQueue.put(-1);
				synchronized (writeLock) {
					closing = true;
					writeLock.notifyAll();
				}
				alertThread.join();
				Log.i(TAG, "alert thread end!");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			alertThread = null;
		}
		
		m_BluetoothGatt.close();
		
        m_BluetoothGatt = null;
    }
    
    /**
     * Finds the encode handle characteristic from GattAttributes inside the discovered service,
     * keeps it in m_BleGC, and writes the two-byte command 0x07 followed by 1 or 0 from isEncode.
     * It does nothing before discovery has filled the service list.
     */
    public void ChangeToEncodeCharacteristic(boolean isEncode)
    {
        List<BluetoothGattService> gattServices = getSupportedGattServices();
        if (gattServices == null) return;
        
        for (BluetoothGattService gattService : gattServices) 
        {
            String uuid = gattService.getUuid().toString();
            if (GattAttributes.GAMESIR_BLE_SERVICE_UUID_STR.equals(uuid)) 
            {
            	if(gattService != null)
            	{
            		List<BluetoothGattCharacteristic> GattCharacteristics = gattService.getCharacteristics();
		            if(GattCharacteristics != null)
		            {
	                    for (BluetoothGattCharacteristic GattCharacteristic : GattCharacteristics) 
	                    {
	                        if (GattCharacteristic.getUuid().toString().equals(
	                                GattAttributes.GAMESIR_BLE_CHARACTERISTICS_ENCODE_HANDLE_UUID_STR)) 
	                        {
                				m_BleGC = GattCharacteristic;
	                				byte[] writeData = new byte[2];
	                				writeData[0] = 0x07;
	                				if (isEncode) {
	                					writeData[1] = 0x01;
									}
	                				else {
										writeData[1] = 0x00;
									}
	                				Log.i(TAG, "write ChangeToEncodeCharacteristic");
	                				writeCharactertisticData(writeData);
	                				// Recording the time makes the first vibration write wait
	                				// until 300 ms after this command.
	                				lastWriteTime = System.currentTimeMillis();
	                        }
	                    }
		            }
            	}
            }
        }
    }

    
    /**
     * m_IsRunning is re-armed before anything else, so any caller, including
     * onCharacteristicWrite, restarts the loop. readInFlight is raised before the request so that
     * a completion arriving first on the callback thread cannot be overwritten; it is dropped
     * again if the request is refused, letting writeAlertData proceed at once.
     */
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
    	m_IsRunning = true;
    	
        if (m_BluetoothAdapter == null || m_BluetoothGatt == null) 
        {
        	Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        readInFlight = true;
        boolean ok = m_BluetoothGatt.readCharacteristic(characteristic);
        if (!ok) readInFlight = false;
        return ok;
    }
    
   /**
    * Write type 2 is WRITE_TYPE_DEFAULT, so each write completes through onCharacteristicWrite. A
    * false return is retried every 5 ms while retryCount is at most 10, giving at most 12 attempts
    * and about 55 ms of sleeping, after which the method returns without reporting the result to
    * the caller.
    */
   public void writeCharactertisticData(byte[] data) 
    {
        if (m_BleGC == null)
        {
        	Log.e(TAG, "link loss charateristic not found!");
            return;
        }
        Log.e(TAG, "writeCharactertisticData");
        m_BleGC.setValue(data);
        m_BleGC.setWriteType(2);
        boolean writeStatus = m_BluetoothGatt.writeCharacteristic(m_BleGC);
		int retryCount = 0;
		//写入失败时每隔5ms重试
		while(!writeStatus && retryCount <= 10){
			try {
				Thread.sleep(5);
				writeStatus = m_BluetoothGatt.writeCharacteristic(m_BleGC);
				retryCount++;
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	//writes the vibration data at least 300 ms after the last write, once reading has stopped
	private void writeAlertData(){
		Log.i(TAG, "call writeAlertData");
       try {
    	   // Example: if the last write was 120 ms ago, the thread sleeps 180 ms; if 300 ms or
    	   // more have passed, it does not sleep.
    	   long delta = System.currentTimeMillis() - lastWriteTime;
    	   if ( delta < 300) {
			Thread.sleep(300 - delta);
		}
	} catch (Exception e) {
	}
       try {
    	   // Stopping the loop first makes the read now in flight the last one; its completion in
    	   // onCharacteristicRead sets canWrite.
    	   stopRead();
    	   
    	   synchronized (writeLock) {
    		   // Waits until the read loop has finished its in-flight read, so the vibration write
    		   // is not issued while a read is still outstanding. If no read ever completes, this
    		   // thread stays blocked here until close is called.
    		   if (readInFlight == false) canWrite = true;
    		   while (canWrite  == false && closing == false) {
					writeLock.wait();
			}
    	   }
    	   writeCharactertisticData(BLEConstants.VIBRATION_DATA);
    	   lastWriteTime = System.currentTimeMillis();
    	   // Clearing canWrite re-arms the gate, so the next request must again wait for a
    	   // finished read; the write just made restarts the read loop through
    	   // onCharacteristicWrite.
    	   canWrite = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
   private void broadcastUpdate(final String action)
   {
       final Intent intent = new Intent(action);
       sendBroadcast(intent);
   }
   
   public void stopRead(){
	   m_IsRunning = false;
   }
   
   /**
    * Drops empty values and values equal byte for byte to the previous one, so an unchanged report
    * produces no intent. Bytes are widened to int with their sign, so decryJoyData receives values
    * from -128 to 127. Decryption runs only for the encode characteristic with exactly 16 bytes,
    * and the values are then masked to 0..255; for example byte 0xA1 reads as -95 and becomes 161.
    */
   private void broadcastUpdate(final String action, final BluetoothGattCharacteristic ch)
   {
       byte[] tempData = ch.getValue();
       if (tempData == null || tempData.length <= 0) return;
       if (Arrays.equals(tempData, m_LastDatas)) return;
       m_LastDatas = tempData;
       
		int[] data = new int[tempData.length];
		for (int index = 0; index < data.length; index++) {
			data[index] = tempData[index];
		}
       if(GattAttributes.GAMESIR_BLE_CHARACTERISTICS_ENCODE_HANDLE_UUID_STR.equals(ch.getUuid().toString()) &&
       		data.length == 16)
       {
    	   data = GamePad.decryJoyData(data);
       }

		for (int i = 0; i < data.length; i++) {
			data[i] = data[i] & 0xFF;
			
		}
       
       parseData(data);
   }
   
   /**
    * Dispatches on the first byte: 0xC9 reports are formatted into a text extra, 0xA1 reports
    * update m_MotionValue and m_BtnValue and broadcast them, and any other value is ignored. A
    * report shorter than the bytes its case reads is skipped, which keeps every index in range.
    */
   private void parseData(int[] data)
   {

       final Intent intent = new Intent(KEY_CODE_FROM_SERVICE_SDK);
       switch(data[0])
       {
	       case 0xC9:
	       {
               // Bytes 7 to 12 are printed as three high.low pairs, bytes 14 and 13 are combined
               // into one 16-bit number, and bytes 15 to 19 are printed as two-digit fields.
               if (data.length < 20) break;
               StringBuilder sb = new StringBuilder();
               sb.append("电量、版本原始数据:");
               for(int i = 0, n= data.length; i < n; i++)
               {
            	   sb.append( String.format("%02x ", data[i] & 0xFF) );
               }
               sb.append("\n数据解析");
  
               sb.append("\n硬件版本 ="+String.format(" %02d.%02d", data[8], data[7]));//板本
               sb.append("\t蓝牙版本 ="+String.format(" %02d.%02d", data[10], data[9]));//板本
               sb.append("\t软件版本 ="+String.format(" %02d.%02d", data[12], data[11]));//板本
               // The two bytes are joined as hex text with the high byte first, then parsed:
               // data[14]=0x01 and data[13]=0x02 give hexadecimal 0102, which is 258.
               String s14 = String.format("%02x", data[14]);
               String s13 = String.format("%02x", data[13]);
               int year =  Integer.valueOf(s14+s13, 16);
               sb.append("\n" + year+"年");
               sb.append(String.format("%02d月", data[15]));
               sb.append(String.format("%02d日", data[16]));
               sb.append(String.format("%02d时", data[17]));
               sb.append(String.format("%02d分", data[18]));
               sb.append(String.format(" 电量:%02d", data[19]));
               
               
               intent.putExtra("KEY_CODE_FROM_SERVICE.STATE_DATA", sb.toString());
		       sendBroadcast(intent);
               
	       	break;
	       }
	       case 0xA1: 
	       {
		        if (data.length < 11) break;
		        // Worked values from myIntToFloat8: 192 gives 0.5, 130 falls in the dead zone and
		        // gives 0, and 255 gives 127/128, which is snapped to 1.
		        m_MotionValue[0] = myIntToFloat8(data[2]);
		        m_MotionValue[1] = myIntToFloat8(data[3]);
		        m_MotionValue[2] = myIntToFloat8(data[4]);
		        m_MotionValue[3] = myIntToFloat8(data[5]);
		        m_MotionValue[4] = myIntToFloat8(data[6]);;
		        // Indexes 4 and 5 are further limited to 0..1: anything below 0.002, including
		        // every raw byte under 128, becomes 0, and anything above 0.98 becomes 1.
		        if( m_MotionValue[4] > 0.98) m_MotionValue[4] = 1;
		  		if( m_MotionValue[4] < 0.002) m_MotionValue[4] = 0;
		  		
		        m_MotionValue[5] = myIntToFloat8(data[7]);
		        if( m_MotionValue[5] > 0.98) m_MotionValue[5] = 1;
		  		if( m_MotionValue[5] < 0.002) m_MotionValue[5] = 0;
		  		
		        //按键状态: data[8]、data[9] 的各位
		        if((data[8]&0x01)== 0x01)
		        {
		        	if(m_BtnValue[0] != 1) m_BtnValue[0] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[0] != 0) m_BtnValue[0] = 0;
		        }
		        
		        if((data[8]&0x02)== 0x02)
		        {
		        	if(m_BtnValue[1] != 1) m_BtnValue[1] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[1] != 0) m_BtnValue[1] = 0;
		        }
		        
		        if((data[8]&0x08)== 0x08)
		        {
		        	if(m_BtnValue[2] != 1) m_BtnValue[2] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[2] != 0) m_BtnValue[2] = 0;
		        }
		        
		        if((data[8]&0x10)== 0x10)
		        {
		        	if(m_BtnValue[3] != 1) m_BtnValue[3] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[3] != 0) m_BtnValue[3] = 0;
		        }
		        
		        if((data[8]&0x40)== 0x40)  
		        {
		        	if(m_BtnValue[4] != 1) m_BtnValue[4] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[4] != 0) m_BtnValue[4] = 0;
		        }
		        
		        if((data[8]&0x80)== 0x80)  
		        {
		        	if(m_BtnValue[5] != 1) m_BtnValue[5] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[5] != 0) m_BtnValue[5] = 0;
		        }
		        
		        if((data[9]&0x01)== 0x01)
		        {
		        	if(m_BtnValue[6] != 1) m_BtnValue[6] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[6] != 0) m_BtnValue[6] = 0;
		        }
		        if((data[9]&0x02)== 0x02)
		        {
		        	if(m_BtnValue[7] != 1) m_BtnValue[7] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[7] != 0) m_BtnValue[7] = 0;
		        }
		        if((data[9]&0x10)== 0x10)
		        {
		        	if(m_BtnValue[16] != 1) m_BtnValue[16] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[16] != 0) m_BtnValue[16] = 0;
		        }
		        if((data[9]&0x04)== 0x04)
		        {
		        	if(m_BtnValue[8] != 1) m_BtnValue[8] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[8] != 0) m_BtnValue[8] = 0;
		        }
		        
		        if((data[9]&0x08)== 0x08)
		        {
		        	if(m_BtnValue[9] != 1) m_BtnValue[9] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[9] != 0) m_BtnValue[9] = 0;
		        }
		        
		        if((data[9]&0x20)== 0x20)
		        {
		        	if(m_BtnValue[14] != 1) m_BtnValue[14] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[14] != 0) m_BtnValue[14] = 0;
		        }
		        
		        if((data[9]&0x40)== 0x40)
		        {
		        	if(m_BtnValue[15] != 1) m_BtnValue[15] = 1;
		        }
		        else
		        {
		        	if(m_BtnValue[15] != 0) m_BtnValue[15] = 0;
		        }
		        
		        // Only the low nibble is read: values 1 to 8 pick one of eight combinations of the
		        // axes at indexes 6 and 7, each -1, 0 or 1, together with the matching m_HatChange
		        // mask; 0 and 9 to 15 reset all three.
		        switch(data[10]&0x0F)
		        {
		        	case 1:
	        			m_HatChange = 1;
		        		m_MotionValue[6] = 0;
		        		m_MotionValue[7] = -1;
		        		break;
		        	case 2:
	        			m_HatChange = 9;
		        		m_MotionValue[6] = 1;
		        		m_MotionValue[7] = -1;
		        		break;
		        	case 3:
	        			m_HatChange = 8;
		        		m_MotionValue[6] = 1;
		        		m_MotionValue[7] = 0;
		        		break;
		        	case 4:
	        			m_HatChange = 10;
		        		m_MotionValue[6] = 1;
		        		m_MotionValue[7] = 1;
		        		break;
		        	case 5:
	        			m_HatChange = 2;
		        		m_MotionValue[6] = 0;
		        		m_MotionValue[7] = 1;
		        		break;
		        	case 6:
	        			m_HatChange = 6;
		        		m_MotionValue[6] = -1;
		        		m_MotionValue[7] = 1;
		        		break;
		        	case 7:
	        			m_HatChange = 4;
		        		m_MotionValue[6] = -1;
		        		m_MotionValue[7] = 0;
		        		break;
		        	case 8:
	        			m_HatChange = 5;
		        		m_MotionValue[6] = -1;
		        		m_MotionValue[7] = -1;
		        		break;
		        	default:
		        		m_HatChange = 0;
		        		m_MotionValue[6] = 0;
		        		m_MotionValue[7] = 0;
		        }
		        
		        // Each bit of m_HatChange drives one flag, from 0x01 for index 10 through 0x08 for
		        // index 13; for example nibble 2 gives mask 9, which is 0x01 plus 0x08, so indexes
		        // 10 and 13 become 1 while 11 and 12 become 0.
		        if((m_HatChange&0x01)== 0x01)
		        {
		        	if(m_BtnValue[10] != 1)
		        	{
		        		m_BtnValue[10] = 1;
		        	}
		        }
		        else
		        {
		        	if(m_BtnValue[10]!= 0)
		        		m_BtnValue[10] = 0;
		        }
		        if((m_HatChange&0x02)== 0x02)
		        {
		        	if(m_BtnValue[11]!= 1)
		        	{
		        		m_BtnValue[11] = 1;
		        	}
		        }
		        else
		        {
		        	if(m_BtnValue[11]!= 0)
		        		m_BtnValue[11] = 0;
		        }
		        if((m_HatChange&0x04)== 0x04)
		        {
		        	if(m_BtnValue[12]!= 1)
		        	{
		        		m_BtnValue[12] = 1;
		        	}
		        }
		        else
		        {
		        	if(m_BtnValue[12]!= 0)
		        		m_BtnValue[12] = 0;
		        }
		        if((m_HatChange&0x08)== 0x08)
		        {
		        	if(m_BtnValue[13]!= 1)
		        	{	
		        		m_BtnValue[13] = 1;
		        	}
		        }
		        else
		        {
		        	if(m_BtnValue[13]!= 0)
		        		m_BtnValue[13] = 0;
		        }
		        
		        // KEY_INDEX is always 100 for input broadcasts, and the two arrays carry the full
		        // state, not only what changed.
		        intent.putExtra(KEY_INDEX, 100);
			    intent.putExtra(KEY_CODE, m_BtnValue);
			    intent.putExtra(KEY_3D, m_MotionValue);
			    sendBroadcast(intent);
	       }
	       break;
	       default: break;
       }

   }
    
    public List<BluetoothGattService> getSupportedGattServices() 
    {
        // Returns null when there is no GATT handle, that is before connect or after disconnect or
        // close.
        if (m_BluetoothGatt == null) return null;
       return m_BluetoothGatt.getServices();
    }
    
    //处理摇杆数据 
    private float myIntToFloat8(int data)
    {
  		// Maps a byte from 0 to 255 onto about -1..1 as (data - 128) / 128, then snaps values
  		// beyond ±0.98 to ±1 and values strictly inside ±0.02 to 0. Examples: 0 gives -1, 64 gives
  		// -0.5, and 129 gives 0.0078, which becomes 0.
  		float b;
  		
  		b = (float)(data - 128) / (float)(128);
  		if( b < -0.98) b = -1;
  		if( b > 0.98) b = 1;
  		if( b > - 0.02 && b < 0.02) b = 0;

  		return b;
    }
}
