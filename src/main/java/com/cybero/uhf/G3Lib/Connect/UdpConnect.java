/*
 * Announces a reader over UDP multicast and applies settings that arrive as text messages.
 * RdrInfoUpload builds a ^RFID_READER_INFORMATION:...$ line from Param_Set queries and starts a
 * thread that sends it to a multicast group every three seconds. Each pass the thread rebuilds the
 * line from the connection ID held in a static field. RdrInfoSetting(String) sends one text to a
 * second group from a new local port on each call. RdrInfoSetting(String, String) parses a
 * ^KEY:VALUE,...$ message and pushes each given value to the reader through Param_Set setters.
 * RdrData, CurrentConnID and Port are static, so every instance shares them.
 */
package com.cybero.uhf.G3Lib.Connect;

import com.cybero.uhf.G3Lib.Helper.Helper_String;
import com.cybero.uhf.G3Lib.Param_Set;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class UdpConnect {

    //待广播的数据
    private static byte[] RdrData;

    /**
     * 当前连接名称
     */
    private  static String CurrentConnID;

    //起始端口号
    private static int Port=62345;

    /**
     * 读写器注册上线处理
     * @param ConnID
     * @throws InterruptedException
     */
    public void RdrInfoUpload(String ConnID) throws InterruptedException {

        // Set before the thread starts, because the loop reads only this field and never the
        // argument.
        CurrentConnID = ConnID;

        String ReaderInfo="^RFID_READER_INFORMATION:" +
                GetRdrName(ConnID) +
                ",IP:" + GetRdrIP(ConnID) +
                ",MAC:" + GetRdrMAC(ConnID) +
                ",PORT:" + GetPort(ConnID) +
                ",HOST_SERVER_IP:" + GetHostServerIP(ConnID) +
                ",HOST_SERVER_PORT:" + GetHostServerPort(ConnID)  +
                ",MODE:" + GetMode(ConnID) +
                ",NET_STATE:" +GetNetState(ConnID)+
                "$";

        RdrData=ReaderInfo.getBytes();

        // SendThread is a field created once per instance, and a Thread can start only once. So
        // this method can run once per instance; a second call throws IllegalThreadStateException.
        SendThread.start();

    }



    /**
     * 读写器数据异步发送方法
     */
    Thread SendThread = new Thread(new Runnable() {
        // Joins the group, then loops with no exit: send the current bytes, rebuild the line from
        // CurrentConnID, put the new bytes into the packet, sleep. The first message is the one
        // RdrInfoUpload built. Each later one reflects the reader state read at the end of the
        // previous pass, so it can be up to 3 s old.
        @Override
        public void run() {

            /*用来组播的端口号*/
            int MulticastPort=9091;
            /*组播*/
            String MulticastIP="230.1.1.116";
            MulticastSocket multiSocket=null;
            try {
                // Binds local port 5566; the packet below goes to the group's port 9091, where a
                // device search listens.
                multiSocket= new MulticastSocket(5566); // 声明一个组播并制定接收端口
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                multiSocket.joinGroup(InetAddress.getByName(MulticastIP)); //加入组播器
            } catch (IOException e) {
                e.printStackTrace();
            }

            /*udp广播地址*/
            DatagramPacket packet = null;
            try {
                // The group address and port are set in the packet once; only its data changes
                // inside the loop.
                packet = new DatagramPacket(RdrData, RdrData.length, InetAddress.getByName(MulticastIP), MulticastPort);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            while (true){

                try {
                    multiSocket.send(packet);  //发送信息
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String ReaderInfo=null;
                //实时刷新读写器信息
                try {
                    // Each pass makes one Param_Set query per field: GetReaderServerOrClient four
                    // times and GetReaderInformation twice.
                    ReaderInfo="^RFID_READER_INFORMATION:" +
                            GetRdrName(CurrentConnID) +
                            ",IP:" + GetRdrIP(CurrentConnID) +
                            ",MAC:" + GetRdrMAC(CurrentConnID) +
                            ",PORT:" + GetPort(CurrentConnID) +
                            ",HOST_SERVER_IP:" + GetHostServerIP(CurrentConnID) +
                            ",HOST_SERVER_PORT:" + GetHostServerPort(CurrentConnID)  +
                            ",MODE:" + GetMode(CurrentConnID) +
                            ",NET_STATE:" +GetNetState(CurrentConnID)+
                            "$";
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The packet takes the refreshed bytes, so the next pass sends the current state.
                RdrData=ReaderInfo.getBytes();
                packet.setData(RdrData);

                try {
                    // Sets the 3-second period between announcements. An interrupt is only
                    // printed, and the loop goes on.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });


    /*------------------------[ ---UDP设置获取 ]---------------------------*/
    /**
     * 获取读写器名称
     * @param ConnID
     * @return
     */
    private static String GetRdrName(String ConnID) throws InterruptedException {

        String str = "";

        String vStr = Param_Set.GetReaderInformation(ConnID);

        String[] arrStr = vStr.split("\\|");

        // Expects exactly three |-separated parts. The name is the middle part up to its first
        // underscore, so "a|R1_V2|b" gives "R1". Any other count gives "Error".
        if(arrStr.length == 3){
            str = arrStr[1].split("_")[0];
        }
        else{
            str = "Error";
        }

        return str;
    }

    /**
     * 获取读写器IP地址
     * @param ConnID
     * @return
     */
    private static String GetRdrIP(String ConnID) throws InterruptedException {

        String str = "";

        String rtStr = Param_Set.GetReaderNetworkPortParam(ConnID);

        String[] ipParam = rtStr.split("\\|");

        if(ipParam.length == 3){
            str = ipParam[0];
        }
        else {
            str = "Error";
        }

        return str;
    }

    /**
     * 读取读写器MAC地址
     * @param ConnID
     * @return
     */
    private static String GetRdrMAC(String ConnID) throws InterruptedException {
        // Returns the reader's reply as it is, with no parsing and no "Error" fallback.
        return Param_Set.GetReaderMacParam(ConnID);
    }

    /**
     * 读写器模式为Server时的端口
     * @param ConnID
     * @return
     * @throws InterruptedException
     */
    private static String GetPort(String ConnID) throws InterruptedException {

        String str = "";

        //Mode(0:Server,1:Client)|PORT|HOST_SERVER_IP|HOST_SERVER_PORT
        String searchResult = Param_Set.GetReaderServerOrClient(ConnID);

        String[] varParam = searchResult.split("\\|");

        if(varParam.length == 4){
           str = varParam[1];
        }
        else{
            str = "Error";
        }

        return str;
    }

    /**
     * 读写器模式为Client时（主动连接）的服务器端IP地址
     * @param ConnID
     * @return
     * @throws InterruptedException
     */
    private static String GetHostServerIP(String ConnID) throws InterruptedException {

        String str = "";

        //Mode(0:Server,1:Client)|PORT|HOST_SERVER_IP|HOST_SERVER_PORT
        String searchResult = Param_Set.GetReaderServerOrClient(ConnID);

        String[] varParam = searchResult.split("\\|");

        if(varParam.length == 4){
            str = varParam[2];
        }
        else{
            str = "Error";
        }

        return str;
    }

    /**
     * 读写器模式为Client时（主动连接）的服务器端端口
     * @param ConnID
     * @return
     * @throws InterruptedException
     */
    private static String GetHostServerPort(String ConnID) throws InterruptedException {

        String str = "";

        //Mode(0:Server,1:Client)|PORT|HOST_SERVER_IP|HOST_SERVER_PORT
        String searchResult = Param_Set.GetReaderServerOrClient(ConnID);

        String[] varParam = searchResult.split("\\|");

        // Same reply, fourth part: the example above gives "6000".
        if(varParam.length == 4){
            str = varParam[3];
        }
        else{
            str = "Error";
        }

        return str;
    }

    /**
     * 读写器模式（Server或Client）
     * @param ConnID
     * @return
     * @throws InterruptedException
     */
    private static String GetMode(String ConnID) throws InterruptedException {

        String str = "";

        //Mode(0:Server,1:Client)|PORT|HOST_SERVER_IP|HOST_SERVER_PORT
        String searchResult = Param_Set.GetReaderServerOrClient(ConnID);

        String[] varParam = searchResult.split("\\|");

        if(varParam.length == 4){

            // Only "0" maps to Server. Any other first part, not just "1", maps to Client.
            if(varParam[0].equals("0")){
                str = "Server";
            }
            else {
                str = "Client";
            }
        }
        else{
            str = "Error";
        }

        return str;
    }

    /**
     * 获取读写器当前网络状态
     * @param ConnID
     * @return
     * @throws InterruptedException
     */
    private static String GetNetState(String ConnID) throws InterruptedException {

        String str = "";

        String vStr = Param_Set.GetReaderInformation(ConnID);

        String[] arrStr = vStr.split("\\|");

        // The state comes only from the shape of the info reply. Three parts means ACTIVE; any
        // other count, such as an error reply, means INACTIVE.
        if(arrStr.length == 3){
            str = "ACTIVE";
        }
        else{
            str = "INACTIVE";
        }

        return str;
    }

    /**
     * 读写器UDP相关配置
     * @param ReaderInfo
     */
    public static void RdrInfoSetting(String ReaderInfo)  {

        // Sends the given text once to the settings group. The socket is closed in finally whether
        // or not the send worked.
        MulticastSocket multiSocket=null;
        try {

            /*组播的端口号*/
            int MulticastPort=9092;
            /*组播*/
            String MulticastIP="230.1.1.117";

            // 声明一个组播并制定接收端口
            //每次新建一条设置通信使用的端口号要不断更换
            multiSocket= new MulticastSocket(Port);

            //加入组播器
            multiSocket.joinGroup(InetAddress.getByName(MulticastIP));

            byte[] buf = ReaderInfo.getBytes();

            /*udp广播地址*/
            DatagramPacket packet = new DatagramPacket(buf, buf.length, InetAddress.getByName(MulticastIP),MulticastPort);

            //发送服务器的消息
            multiSocket.send(packet);
            // Reached only after a successful send. When an exception is thrown, the next call
            // uses the same port again.
            Port++;

        }

        catch (Exception ex){
            // Errors are printed, not thrown, so the caller can't tell whether the message went
            // out.
            System.err.println("UDP Setting:" + ex.getMessage());
        }
        finally {
            if (multiSocket != null) multiSocket.close();
        }
    }

    /*------------------------[ ---End ]---------------------------*/


    /**
     * 获取主机MAC地址
     * @return
     */
    private static String getLocalMac() {

        try {

            Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface.getNetworkInterfaces();

            byte[] mac = null;

            while (allNetInterfaces.hasMoreElements()) {

                NetworkInterface netInterface = allNetInterfaces.nextElement();

                // Skips loopback, virtual and down interfaces. The first remaining interface with
                // a hardware address wins, in enumeration order.
                if (netInterface.isLoopback() || netInterface.isVirtual() || !netInterface.isUp()) {
                    continue;
                }

                else {

                    mac = netInterface.getHardwareAddress();

                    if (mac != null) {

                        StringBuilder sb = new StringBuilder();

                        for (int i = 0; i < mac.length; i++) {
                            // Two upper-case hex digits per byte with '-' between them, so bytes
                            // 0x0A and 0xFF give "0A-FF". %X prints a negative byte as its
                            // unsigned value.
                            sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
                        }

                        if (sb.length() > 0) {
                            return sb.toString();
                        }
                    }
                }
            }

        } catch (Exception e) {
           System.err.println("MAC地址获取失败:" + e.getMessage());
        }
        // Reached when no interface qualifies or after an exception was printed. The caller gets
        // an empty string, not null.
        return "";
    }

    /*DHCP*/
    private static String GetDHCPState(String ConnID){

        String str = "";

        String param = Param_Set.GetDHCP(ConnID);

        // Only "0" means OFF; any other reply reads as ON.
        if(param.equals("0")){
            str = "OFF";
        }
        else {
            str = "ON";
        }

        return str;

    }


     /*------------------------[ ---UDP设置(接受相应的parm]---------------------------*/

    /**
     * 根据UDP设置消息配置读写器
     * @param ConnID
     * @param param
     * @throws InterruptedException
     */
    public static void RdrInfoSetting(String ConnID,String param) throws InterruptedException {

        // Counts failed setter calls. 0|OK is printed only when the count stays 0, and nothing
        // reports a failure.
        int result = 0;

        // An empty value means the key was not in the message. Each setter below runs only for
        // keys that were given.
        String DHCP_SW = "";
        String IP = "";
        String MAC = "";
        String Port = "";

        String Host_Server_IP = "";
        String Host_Server_Port = "";

        String MODE = "";

        String[] fields = Helper_String.trimEnd(Helper_String.trimStart(param,'^'),'$').split(",");

        for (String field:fields) {

            // Splits on every colon, and only the first two parts are used. Any text after a
            // second colon in a value is dropped.
            String[] temp = field.split(":");

            //没有值的字段跳过
            if (temp.length < 2){
                continue;
            }

            // Keys are matched case-sensitively. An unknown key is ignored, and a repeated key
            // keeps its last value.
            if ("DHCP_SW".equals(temp[0])){

                if ("ON".equals(temp[1])){
                    DHCP_SW = "1";
                }
                else {
                    DHCP_SW = "0";
                }

            }

            if ("IP".equals(temp[0])){
                IP = temp[1];
            }

            if ("MAC".equals(temp[0])){
                MAC = temp[1];
            }

            if ("Port".equals(temp[0])){
                Port = temp[1];
            }

            if ("HOST_SERVER_IP".equals(temp[0])){
                Host_Server_IP = temp[1];
            }

            if ("HOST_SERVER_PORT".equals(temp[0])){
                Host_Server_Port = temp[1];
            }

            if ("MODE".equals(temp[0])){
                // Only SERVER selects server mode. Any other value, including lower case, selects
                // client.
                if ("SERVER".equals(temp[1])){
                    MODE = "0|";
                }
                else {
                    MODE = "1|";
                }
            }
        }


        if (DHCP_SW != ""){

            // Each setter's reply must equal 0|OK exactly to count as a success.
            if(!"0|OK".equals(Param_Set.SetDHCP(ConnID,DHCP_SW))){
                result++;
            }
        }

        if (MAC != ""){

            if(!"0|OK".equals(Param_Set.SetReaderMacParam(ConnID,MAC))){
                result++;
            }
        }

        if(MODE != ""){

            // Server mode sends 0|1,<Port> and ignores the host server fields. With no Port key
            // the value sent is 0|1, with nothing after the comma.
            if(MODE == "0|"){

                if(!"0|OK".equals(Param_Set.SetReaderServerOrClient(ConnID,"0|1,"+Port))){
                    result++;
                }

            }
            else {

                if(!"0|OK".equals(Helper_String.trimEnd(Param_Set.SetReaderServerOrClient(ConnID,"1|2,"+Host_Server_IP+"&3,"+Host_Server_Port),'|'))){
                    result++;
                }
            }
        }

        if(IP != "") {

            String temp = "";
            // Reads the current three-part network setting and replaces only its first part, so
            // A|B|C with IP N becomes N|B|C. If the reply doesn't have three parts, nothing is
            // sent and result is not raised.
            String rtStr = Param_Set.GetReaderNetworkPortParam(ConnID);

            String[] ipParam = rtStr.split("\\|");

            if(ipParam.length == 3){
                temp = IP+"|"+ipParam[1]+"|"+ipParam[2];

                if(!"0|OK".equals(Param_Set.SetReaderNetworkPortParam(ConnID,temp))){
                    result++;
                }
            }
        }

        if(result == 0){
            System.out.println("0|OK");
        }



    }

    /*------------------------[ ---End ]---------------------------*/


}
