package com.jalnovo.dssmith.android;

public class ServerConfig
{
	private String query;
	private String host;
	private String path;

	public ServerConfig(String host, String path, String query)
	{
		setHost(host);
		setPath(path);
		setQuery(query);
	}

	public String getQuery()
	{
		return query;
	}

	public void setQuery(String query)
	{
		try
		{
            this.query = query;
		}
		catch (MarkerException e)
		{
		}
	}

	public boolean isValid()
	{
		boolean okay = false;
		try
		{
			if (query != null)
			{
				okay = true;
			}
			else if (host != null && path != null)
			{
				okay = true;
			}
		}
		catch (MarkerException e)
		{
		}

		return okay;
	}

	public String getHost()
	{
		return host;
	}

	public void setPath(String path)
	{
		try
		{
            this.path = path;
		}
		catch (MarkerException e)
		{
		}
	}

	public String getPathOrDefault(String val)
	{
		String ret = val;
		if (path != null)
		{
			ret = path;
		}
		return ret;
	}

	public String getHostOrDefault(String val)
	{
		String ret = val;
		if (host != null)
		{
			ret = host;
		}
		return ret;
	}

	public String getPath()
	{
		return path;
	}

	public String getQueryOrDefault(String val)
	{
		String ret = null;
		try
		{
			ret = val;
			if (query != null)
			{
				ret = query;
			}
		}
		catch (MarkerException e)
		{
			ret = null;
		}
		return ret;
	}

	public void setHost(String host)
	{
		try
		{
            this.host = host;
		}
		catch (MarkerException e)
		{
		}
	}
}
