/*
 * Static file and byte helpers for copying files or streams, reading a whole file into memory, and
 * computing CRC32 and MD5 checksums. The I/O methods catch their own exceptions and report failure
 * by a false or null result, or only by a printed stack trace for the path-based copy.
 * closeQuietly does the last closing, so a failing close only prints its stack trace.
 */
package com.landarix.qyapi;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.CRC32;

public class FileUtil {

	/**
	 * 拷贝文件
	 */
	public static boolean copyFile(File sourcefile, File targetFile) {
		// Returns false for a null argument before touching the file system.
		if (sourcefile == null || targetFile == null) {
			return false;
		}
		try {
			// A failure to pre-create the target is only logged; the copy below is still tried.
			targetFile.createNewFile();
		} catch (IOException e1) {
			Log.e("FileCopyException", "1233233");
			e1.printStackTrace();
		}
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		// 新建文件输入流
		try {
			// Asks transferTo to copy from offset 0 for the source's full size in one call.
			inChannel = new FileInputStream(sourcefile).getChannel();

			// 新建文件输出流
			outChannel = new FileOutputStream(targetFile).getChannel();

			// 将FileChannel里的数据全部写入到FileChannel中
			inChannel.transferTo(0, inChannel.size(), outChannel);

		} catch (FileNotFoundException e) {
			Log.e("FileCopyException", "1233233");
			e.printStackTrace();
			// After a failed open or transfer, both channels are closed and the partly written
			// target is deleted before returning false.
			closeQuietly(inChannel);
			closeQuietly(outChannel);
			targetFile.delete();
			return false;
		} catch (IOException e) {
			Log.e("FileCopyException", "1233233");
			e.printStackTrace();
			closeQuietly(inChannel);
			closeQuietly(outChannel);
			targetFile.delete();
			return false;
		}
		try {
			// A close failure also deletes the target and returns false.
			inChannel.close();
			outChannel.close();
		} catch (IOException e) {
			Log.e("FileCopyException", "1233233");
			e.printStackTrace();
			closeQuietly(outChannel);
			targetFile.delete();
			return false;
		}
		return true;
	}


	/**
	 * 复制单个文件
	 * @param oldPath String 原文件路径
	 * @param newPath String 复制后路径
	 */
	public static void copyFile(String oldPath, String newPath) {
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			// A missing source is skipped silently and the method still returns normally.
			if (oldfile.exists()) { //文件存在时
				inStream = new FileInputStream(oldPath); //读入原文件
				fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				while ( (byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread; //字节数 文件大小
					// Prints the running byte total to standard output after every chunk read.
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		}
		catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}
		finally {
			closeQuietly(inStream);
			closeQuietly(fs);
		}

	}

	/**
	 * 流中创建文件
	 */
	public static boolean copyFileByStream(InputStream in, File targetFile) {
		// The caller's input stream is closed too, on success and on failure, so the caller must
		// not reuse it.
		BufferedInputStream inBuff = new BufferedInputStream(in);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetFile);
			int len = -1;
			byte[] b = new byte[1024];
			while ((len = inBuff.read(b)) != -1) {
				out.write(b, 0, len);
			}
			out.close();
			inBuff.close();

			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(out);
			closeQuietly(inBuff);
		}

	}

	/**
	 * Ignores null and prints, rather than throws, any close failure.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取文件名字
	 */
	public static String getFileName(String path) {
		// Returns the text after the last slash, e.g. "a/b.txt" gives "b.txt"; with no slash
		// lastIndexOf gives -1, so the whole path comes back.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * 获得文件字节数组
	 */
	public static byte[] getFileBytes(File file) {
		// Reads raw bytes straight from the file stream in 1024-byte chunks and returns null on an
		// I/O error.
		byte[] content = null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			InputStreamReader inputStreamReader = new InputStreamReader(in, "ISO-8859-1");
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// 创建字节数组
			byte[] data = new byte[1024];
			int count = -1;
			while ((count = in.read(data)) != -1)
				outStream.write(data, 0, count);

			in.close();
			outStream.close();
			// 将文件中的内容读入到数组中
			content = outStream.toByteArray();
			bufferedReader.close();
			inputStreamReader.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
		}

		return content;
	}

	public static byte[] int2Bytes(int value) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Big-endian: index 0 takes the top byte, e.g. 0x01020304 gives {1,2,3,4}.
			int offset = (b.length - 1 - i) * 8;
			b[i] = (byte) ((value >> offset) & 0xFF);
		}
		return b;
	}

	public static int getCRC32(byte[] fileBytes) {
		CRC32 crc = new CRC32();
		crc.update(fileBytes, 0, fileBytes.length);

		// The 32-bit CRC comes back as a long; the cast keeps its low 32 bits, so values above
		// 0x7FFFFFFF turn negative, but int2Bytes still yields the same four bytes.
		return (int) crc.getValue();
	}

	public static String getFileMD5(File file) {
		// Null for anything that is not a regular file, and for any read or digest failure.
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bytesToHexString(digest.digest());
	}


	/**
	 * 根据数组获取对应的字符串
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking turns negative bytes into 0-255, and short hex values get a leading zero, so
			// 0x0A gives "0a" and -1 gives "ff"; null or empty input returns null.
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

}
