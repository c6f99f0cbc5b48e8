<%-- The log import screen (index2.do?url=importLogFileScreen, the header's "Import Logs"): the fields
     ImportLogAction reads from its multipart post to importLog.do: a file uploaded, or a file or folder
     on this server (myFile, myFolder); or a file or folder (user@host/folder/) on a remote host by FTP
     or SFTP, with its port, user and password; imported once (remoteTime 0). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<body>
<form name="importLog" action="importLog.do" method="post" enctype="multipart/form-data">
<input type="hidden" name="remoteTime" value="0">
<table>
<tr><td>Import</td><td><input type="radio" name="importType" value="file" checked>File
<input type="radio" name="importType" value="directory">Folder (remote)</td></tr>
<tr><td>Log location</td><td><input type="radio" name="logtype" value="local" checked>Local
<input type="radio" name="logtype" value="remote">Remote host</td></tr>
<tr><td>Upload a file</td><td><input type="file" name="uploadFile"></td></tr>
<tr><td>File on this server</td><td><input type="text" name="myFile"></td></tr>
<tr><td>Folder on this server</td><td><input type="text" name="myFolder"></td></tr>
<tr><td>Protocol</td><td><select name="protocol"><option value="FTP">FTP</option><option value="SFTP">SFTP</option></select></td></tr>
<tr><td>Host</td><td><input type="text" name="remotehostName"></td></tr>
<tr><td>Port</td><td><input type="text" name="ftpPort" value="21"></td></tr>
<tr><td>User</td><td><input type="text" name="remoteuserName"></td></tr>
<tr><td>Password</td><td><input type="password" name="remotepasswd"></td></tr>
<tr><td>Remote file</td><td><input type="text" name="remotefilelocation"></td></tr>
<tr><td>Remote folder (user@host/folder/)</td><td><input type="text" name="remotedirlocation"></td></tr>
</table>
<input type="submit" value="Import">
</form>
</body>
</html>
