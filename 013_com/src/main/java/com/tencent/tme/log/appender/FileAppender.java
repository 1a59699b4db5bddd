package com.tencent.tme.log.appender;

import com.tencent.tme.log.layout.Layout;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class FileAppender extends WriterAppender {
	protected volatile String fileName = null;
	protected boolean bufferedIO = false;
	protected int bufferSize = 8 * 1024;
	
	/**
	 * 构造器
	 */
	public FileAppender() {
		
	}
	
	/**
	 * 构造器
	 * @param layout：输出格式
	 * @param fileName：输出日志文件
	 * @param append：是否追加在原文件的后面
	 * @throws Exception 
	 */
	public FileAppender(Layout layout, String fileName, boolean append) throws Exception {
        this.layout = layout;
        // Opens unbuffered, so every event is flushed immediately.
        setFile(fileName, append, false, bufferSize);
    }
	
	protected synchronized void closeFile() {
		if (qw != null) {
			try {
				qw.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * A null fileName does nothing and keeps the current file open.
	 */
	synchronized public void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws Exception {
		// It does not make sense to have immediate flush and bufferedIO.
		if (fileName != null) {
			// Flushing after each write would defeat the buffer, so buffered IO turns immediate
			// flush off.
			if (bufferedIO) {
				setImmediateFlush(false);
			}

			// The old file is closed before the new one opens, so a failed open leaves no writer
			// and later events are dropped.
			reset();
			FileOutputStream ostream = null;
			try {
				// attempt to create file
				ostream = new FileOutputStream(fileName, append);
			} catch (FileNotFoundException ex) {
				// if parent directory does not exist then
				// attempt to create it and try to create file
				String parentName = new File(fileName).getParent();

				if (parentName != null) {
					File parentDir = new File(parentName);

					// Parent directories are created only when missing and mkdirs succeeds;
					// otherwise the original FileNotFoundException is rethrown.
					if (!parentDir.exists() && parentDir.mkdirs()) {
						ostream = new FileOutputStream(fileName, append);

					} else {
						throw ex;
					}

				} else {
					throw ex;
				}
			}
			Writer fw = new OutputStreamWriter(ostream, Charset.defaultCharset());

			if (bufferedIO) {
				fw = new BufferedWriter(fw, bufferSize);
			}

			qw = new CountingQuietWriter(fw);
			// These fields change only after the stream opened successfully.
			this.fileName = fileName;
			this.bufferedIO = bufferedIO;
			this.bufferSize = bufferSize;
		}
	}
	
	/**
	 * Closes the currently opened file, if any, and clears the file name.
	 */
	@Override
	synchronized protected void reset() {
		closeFile();
		this.fileName = null;
		super.reset();
	}	
}
