package com.jalnovo.dssmith.android;

import android.os.AsyncTask;
import android.util.Base64;

import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * AsyncTask that downloads a feed, caches it and then downloads and extracts the archive
 * of every entry that has not been downloaded yet.
 */

public class FeedSyncTask extends AsyncTask
{
	private boolean loggingEnabled	= true;		// Set to true to enable logging. 

	private boolean debugEnabled	= false;	// Set to true to enable loop specific debug. 

	ArrayList<WebEntry> entries = null;

	private WeakReference<RecordData> callbackRef = null;
	
	public FeedSyncTask(RecordData data)
	{
		data.setSyncing(true);
		data.setSynced(false);

		callbackRef = new WeakReference<RecordData>(data);
	}
	
	private final boolean ensureDirectory(String path)
	{
		try
		{
			File folder = new File(path);
			if (!folder.exists()) 
				return folder.mkdirs(); // Success or failure.
			else
				return true;
		}
		catch (AppRuntimeFailureD e)
		{
			return false;
		}
	}
	
	private final String parentPath(String path)
	{
		int endIndex = path.endsWith(File.separator) ? path.length() - 2 : path.length() - 1;
		return path.substring(0, path.lastIndexOf(File.separatorChar, endIndex));
	}

	private final boolean isInsideFolder(String base, String path)
	{
		try
		{
			String basePath = new File(base).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}
	
	// Loads the feed at urls[0] unless the entries are already known, then downloads and extracts the archive of each entry.
	// Returns null on any failure or cancellation.
	protected String downloadFeed(String... urls)
	{
		RecordData data	= callbackRef.get();

		if (data == null)
			return null;

		if (urls.length == 0)
			return null;

		if (urls.length > 1)
			return null;

		String title = data.getTitle();
		String cacheFile = AppConfig.getInstance().getCachePath(data);  

		if (data.getEntries() != null)
			entries = data.getEntries();
		else
		{
			CloseableHttpClient httpClient = null;
			CloseableHttpResponse response = null;
			HttpGet httpGet = null;

			try 
			{
				httpClient = HttpClientBuilder.create().build();
				httpGet = new HttpGet(urls[0]);
				response = httpClient.execute(httpGet);

				String feed = EntityUtils.toString(response.getEntity(), Charset.forName(StringDecoder.subSequence(-80, "EET>,")));

				if (isCancelled())
					return null;

				if (feed.contains(StringDecoder.subSequence(6, ":bz{ey2")))
					return null;

				ByteArrayInputStream is = null;

				try
				{
					is = new ByteArrayInputStream(feed.getBytes());
					XMLReader parser = SAXParserFactory.newInstance().newSAXParser().getXMLReader();

					// Resolve external entities to empty content so the feed cannot pull in outside resources.
					parser.setEntityResolver(new EntityResolver()
					{
						@Override
						public InputSource resolveEntity(String publicId, String systemId)
						{
							return new InputSource(new StringReader(""));
						}
					});

					XmlItemParser itemParser = new XmlItemParser(title);
					parser.setContentHandler(itemParser);    
					parser.parse(new InputSource(is));

					if (itemParser.getItems() == null)
						return null;

					entries = itemParser.getItems();
				}
				catch (final Exception ex)
				{
					throw new Exception(ex.getLocalizedMessage());
				}
				finally
				{
					if (is != null)
						is.close();
				}

				// Store the entries and write the raw feed to disk.
				data.setEntries(entries);
				if (isCancelled())
					return null;

				AppConfig.getInstance().broadcast(StringDecoder.subSequence(47, "dYbafqQy`vuuzxtpx\u00135#716\u0005/)'-."), String.valueOf(data.getCode()));

				BufferedWriter writer = null;
				try
				{
					writer = new BufferedWriter(new FileWriter(cacheFile + StringDecoder.subSequence(143, " `dp\u007f}vwcqvt5dpr"), false));
					writer.append(feed);
				}
				catch (Exception ex)
				{
					throw new Exception(ex.getLocalizedMessage());
				}
				finally
				{
					if (writer != null)
						writer.close();
				}

				if (isCancelled())
					return null;

				data.setUpdateRequired(false);

				// Persist the metadata.
				AppConfig.getInstance().saveMetadata(data, cacheFile);

				if (isCancelled())
					return null;

				if (AppConfig.getInstance().broadcastUpdates)
					AppConfig.getInstance().broadcast(StringDecoder.subSequence(6, "m@g]e\\eiijd_}g}s\u007ftymstr"), String.valueOf(data.getCode()));
			}
			catch (final Exception ex)
			{
				if (loggingEnabled)
					Logger.logDebug(this, StringDecoder.subSequence(805, "`tug{*|ddbj0bfrfa\u007fy\u007f9~tksrp!%x") + ex.getLocalizedMessage());

				return null;
			}
			finally
			{
				try
				{
					if (response != null)
						response.close();

					if (httpClient != null)
						httpClient.close();
				}
				catch (final Exception ex)
				{
					if (loggingEnabled)
						Logger.logDebug(this, CharDecoder.getChars("esplv%qoaeo+oaa|y\u007fu3|abg8zvrysj%", 32) + ex.getLocalizedMessage());
				}
			}
		}

		// Remove the files left in the temporary folder before downloading.
		String tempPath = AppConfig.getInstance().getTempPath(); 

		try
		{
			File folder = new File(tempPath);
			File[] listOfFiles = folder.listFiles();

			if (listOfFiles != null)
			{
				for (int i = 0; i < listOfFiles.length; i++)
				{
					if (!listOfFiles[i].isDirectory())
						listOfFiles[i].delete();
				}
			}
		}
		catch (final Exception ex)
		{
			if (loggingEnabled)
				Logger.logDebug(this, CharDecoder.getChars("(<=?#r$<<:2x+?63+71'a6&)5f!!%/8l+!=p5=$:996<04<f", 1485) + ex.getLocalizedMessage());

			return null;
		}

		for (WebEntry entry : entries)
		{
			if (loggingEnabled)
				Logger.logDebug(this, StringDecoder.subSequence(-38, ")/=/*6.&b'+2(+'(.k?(-;9><i") + entry.getName());

			if (entry.isEnabled())
				continue;

			String archiveUrl = entry.buildUrl();

			String rootPath = cacheFile + "/" + entry.getPath();

			File archiveFile = null;

			try
			{
				archiveFile = new File(tempPath, Integer.toString(archiveUrl.hashCode()));

				// Delete a previous download only if it exists.
				if (archiveFile.exists())
					archiveFile.delete();
			}
			catch (final Exception ex)
			{
				if (loggingEnabled)
					Logger.logDebug(this, StringDecoder.subSequence(150, "sejvh;kuwse!pfijpnfn*\u007fi`~/vx~v4sye8}ulrqq~${") + ex.getLocalizedMessage());

				// Return immediately in case of a failure.
				return null;
			}

			HttpURLConnection connection = null;

			try
			{
				URL url = new URL(archiveUrl);

				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				if (connection.getResponseCode() ==  HttpURLConnection.HTTP_UNAUTHORIZED)
				{
					Logger.logDebug(this, StringDecoder.subSequence(32, "Dnumhjgcagm1") + archiveUrl + CharDecoder.getChars("5tvkpy;}hjw%/6*'$2.''j9)<;*#%77", 181));

					if (AppConfig.getInstance().authUser != null && AppConfig.getInstance().authPassword != null)
					{
						connection.disconnect();
						url = new URL(archiveUrl);
						connection = (HttpURLConnection)url.openConnection();

						// Retry with Base64 encoded basic authentication.
						String auth  = AppConfig.getInstance().authUser + ":" + AppConfig.getInstance().authPassword;
						String base64 = Base64.encodeToString(auth.getBytes(CharDecoder.getChars("VW(GTK@C", 3)), Base64.NO_WRAP);
						connection.addRequestProperty(CharDecoder.getChars("Ziivprhxbplii", 2331), StringDecoder.subSequence(164, "Fdunk)") +  base64);

						connection.connect();

						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
							throw new Exception(StringDecoder.subSequence(525, "Z|`~v2Quf\u007ft8Zh~xxpki`np(%eff.~+ob`aurf3`z6d}kl~n"));
					}
				}

				InputStream input = null;
				FileOutputStream output = null;

				try
				{
					input = connection.getInputStream();
					output = new FileOutputStream(archiveFile);

					byte[] buffer = new byte[51200];

					int total = 0;
					int count = 0;

					while ((count = input.read(buffer)) != -1) 
					{
						total += count;

						// Update the download progress.
						if (total >= 50 * 10240)
						{
							data.addBytes(total);	
							AppConfig.getInstance().broadcast(CharDecoder.getChars("x]feb}]ulrqq~dhldWqgs}zIcmcij", 915), String.valueOf(data.getCode()));
							total = 0;
						}

						output.write(buffer, 0, count);

						// Stop the downloading early if asynchronous task is cancelled.
						if (isCancelled())
						{
							if (archiveFile.exists())
								archiveFile.delete();

							return null;
						}
					}

					data.addBytes(total);
					AppConfig.getInstance().broadcast(StringDecoder.subSequence(825, "rShoh{[/6,/+$\".&.\u0019?-9;<\u001393=30"), String.valueOf(data.getCode()));
				}
				catch (final Exception ex)
				{
					if (loggingEnabled)
						Logger.logDebug(this, CharDecoder.getChars("xlmos\"tlljb(me|baantx|t4fstlpuu&", 157) + ex.getLocalizedMessage());

					return null;
				}
				finally
				{
					if (input != null)
						input.close();

					if (output != null)
						output.close();
				}

				if (isCancelled())
					return null;
			}
			catch (final Exception ex)
			{
				if (loggingEnabled)
					Logger.logDebug(this, StringDecoder.subSequence(96, "%30,6e1/!%/k(\"9!<>37=;1w+<9/520e") + ex.getLocalizedMessage());

				return null;
			}
			finally
			{
				if (connection != null)
				{
                    connection.disconnect();
                }
			}

			if (loggingEnabled)
				Logger.logDebug(this, StringDecoder.subSequence(2183, "aagcxd-j`g\u007f~|uq6d}znrss$") + entry.getName());

			if (loggingEnabled)
				Logger.logDebug(this, CharDecoder.getChars("t|hx\u007feci/e\u007ffrf5er{mstr'", 135) + entry.getName());

			// Extract the downloaded archive into the entry's folder, created first.
			if (!ensureDirectory(rootPath))
			{
				if (loggingEnabled)
					Logger.logDebug(this, StringDecoder.subSequence(97, "\"#-c1f*)\"/k($<o6> s'05#164{33d") + rootPath);

				// Return immediately in case of a failure.
				return null;
			}

			PaddedBlockInputStream tarInput = null;

			try
			{
				tarInput = new PaddedBlockInputStream(new BufferedInputStream(new FileInputStream(archiveFile.getAbsolutePath())));
				int extracted = 0;
				byte extractBuffer[] = new byte[2048];

				while (true)
				{
					String entryPath = null;

					TarEntry tarEntry = tarInput.getNextEntry();

					if (tarEntry == null)
						break;

					entryPath = parentPath(rootPath) + "/" + tarEntry.getName();

					// Skip entries that would end up outside the extraction folder.
					if (!isInsideFolder(parentPath(rootPath), entryPath))
						continue;

					// Create a directory if enclosed in the archive file.
					if (entryPath.length() > 1 && entryPath.substring(entryPath.length() - 1).equals("/"))
					{
						// Retry up to ten times to create the directory.
						int dirResult = 0;
						for (int retryIndex = 0; retryIndex < 10; ++retryIndex)
						{
							if (ensureDirectory(entryPath))
							{
								dirResult = 1;
								break;
							}
						}       

						// Return immediately in case of a failure.
						if (dirResult != 1)
						{
							if (loggingEnabled)
								Logger.logDebug(this, CharDecoder.getChars("=>.f6c)$-\"h-#9l+!=p\"70 <99x64a", 94) + entryPath);

							// Remove the entry's folder.
							AppConfig.getInstance().deleteRecursive(new File(rootPath));

							return null;
						}

						continue;
					}

					// Skip hidden entries.
					if (entryPath.length() > 1 && entryPath.substring(entryPath.lastIndexOf('/')+1).length() > 1 && entryPath.substring(entryPath.lastIndexOf('/')+1).startsWith("."))
						continue;

					if (debugEnabled)
						Logger.logDebug(this, CharDecoder.getChars("vqc~*.5#1d (3:0p", 91) + entryPath);

					BufferedOutputStream dest = null;

					try
					{
						// Retry up to five times to open the file for writing.
						for (int retryIndex = 0; retryIndex < 5; ++retryIndex)
						{
							try
							{
								if (debugEnabled)
									Logger.logDebug(this, CharDecoder.getChars("{xs '/>6>z/3}1/%/b007#&%i>$l+'#5k", 81) + entryPath);

								dest = new BufferedOutputStream(new FileOutputStream(entryPath));
								break;
							}
							catch (Exception ex)
							{
								if (debugEnabled)
									Logger.logDebug(this, CharDecoder.getChars("$%0wszx5yg}w:hho{~-a6,d#/+-s", 46) + entryPath + CharDecoder.getChars("&paef+x\u007fw!>?", 6));
							}
						}

						if (dest == null)
						{
							if (loggingEnabled)
								Logger.logDebug(this, StringDecoder.subSequence(51, "pu{1c8vj~r=mk2$#.d1)g. &.v") + entryPath);

							return null;
						}

						while ((extracted = tarInput.read(extractBuffer)) != -1)
						{
							dest.write(extractBuffer, 0, extracted);

							// Stop extracting early if asynchronous task is cancelled.
							if (isCancelled())
							{
								// Remove the entry's folder.
								AppConfig.getInstance().deleteRecursive(new File(rootPath));

								return null;
							}
						}
					}
					catch (Exception e1)
					{
						if (loggingEnabled)
							Logger.logDebug(this, CharDecoder.getChars("x}s9k`$:3%+\"g<(8k.(- %\"7i", 187) + e1.getLocalizedMessage());

						return null;
					}
					finally
					{
						// Tidy up.
						if (dest != null)
						{
							dest.flush();
							dest.close();
						}
					}
				}
			}
			catch (Exception e)
			{
				if (loggingEnabled)
					Logger.logDebug(this, StringDecoder.subSequence(-70, "\u007finrl?%92\"*!/)/i>*>w") + e.getLocalizedMessage());

				return null;
			}
			finally
			{
				if (tarInput != null)
				{
					try 
					{
						tarInput.close();
					}
					catch (Exception e)
					{
						if (loggingEnabled)
							Logger.logDebug(this, StringDecoder.subSequence(31, "zrsmq$rnndl*h`b}f~v2gug6~uioo<njm% /y") + e.getLocalizedMessage());
						return null;
					}
				}
			}                      

			// Delete the downloaded archive file. 
			if (loggingEnabled)
				Logger.logDebug(this, CharDecoder.getChars("gkmmvn'}g~j~-}jse{|z/", 513) + entry.getName());

			try
			{
				archiveFile.delete();
				if (loggingEnabled)
					Logger.logDebug(this, CharDecoder.getChars(" .& 9#l.\"*1?'#t!3:(y<4.}-:cuklj?", 102) + entry.getName());
			}
			catch (Exception ex)
			{
				if (loggingEnabled)
					Logger.logDebug(this, CharDecoder.getChars("8=3y+`%'/!1#g<,';l+'#5q4<&u0>60)3|(0+as8", 1755) + ex.getLocalizedMessage());

				return null;
			}

			entry.setEnabled(true);
			AppConfig.getInstance().broadcast(StringDecoder.subSequence(33, "jKpwpcCg~dgcljf~vAvwa\u007fxvUuzxxz"), entry.getName());

			if (isCancelled())
			{
				// Remove the entry's folder.
				AppConfig.getInstance().deleteRecursive(new File(rootPath));

				return null;
			}

			try 
			{
				// Persist the metadata with the updated entry.
				AppConfig.getInstance().saveMetadata(data, cacheFile);
			}
			catch (Exception e)
			{
				if (loggingEnabled)
					Logger.logDebug(this, CharDecoder.getChars(")*\"j:o'#;'1u%2;,(>8}.*\"-+ %1/(&i>$v", 74) + cacheFile);
				return null;
			}
		}

		return CharDecoder.getChars("TW", 2107);
	}

	@Override
	protected Object doInBackground(Object[] urls) 
	{
		try
		{
			return downloadFeed(Arrays.copyOf(urls, urls.length, String[].class));
		}
		catch (AppRuntimeFailureD e)
		{
			return null;
		}
	}

	public RecordData getCallback()
	{	
		try
		{
			return callbackRef.get();
		}
		catch (AppRuntimeFailureD e)
		{
			return null;
		}
	}

	public void clearCallback()
	{	
		try
		{
			callbackRef.clear();
		}
		catch (AppRuntimeFailureD e)
		{
			return;
		}
	}

	@Override
	protected void onCancelled()
	{
		if (loggingEnabled)
			Logger.logDebug(this, StringDecoder.subSequence(101, "*(\u0004)'). !++"));
	}

	@Override
	protected void onPostExecute(Object result)
	{
		try
		{
			deliverResult((String) result);
		}
		catch (AppRuntimeFailureD e)
		{
		}
	}

	protected void deliverResult(String message)
	{
		if (loggingEnabled)
			Logger.logDebug(this, CharDecoder.getChars("trMql4\u0004:&'02\"", 59));

		RecordData data	= callbackRef.get();

		if (data != null)
			AppConfig.getInstance().onSyncFinished(message, data);
	}
}
