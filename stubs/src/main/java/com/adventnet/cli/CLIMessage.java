/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: a command to
 * send, the prompts that end its reply, its timeout (ms, 0 = the session's), and the reply.
 */
package com.adventnet.cli;

public class CLIMessage {

    private String data;
    private String[] promptList;
    private int requestTimeout;
    private boolean partialResponse;

    public CLIMessage(String data) {
        this.data = data;
    }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public void setCLIPrompt(String prompt) { this.promptList = new String[] { prompt }; }

    public void setCLIPromptList(String[] promptList) { this.promptList = promptList; }

    public String[] getCLIPromptList() { return promptList; }

    public void setRequestTimeout(int requestTimeout) { this.requestTimeout = requestTimeout; }

    public int getRequestTimeout() { return requestTimeout; }

    public void setPartialResponse(boolean partialResponse) { this.partialResponse = partialResponse; }

    public boolean isPartialResponse() { return partialResponse; }
}
